/*
 * Intents that start, retry or initialize bootstrap with a navigation strategy.
 */
package app.bootstrap

import app.mvi.MviIntent

sealed class BootstrapIntent : MviIntent {
    object Start : BootstrapIntent()
    object Retry : BootstrapIntent()
    data class Initialize(val strategy: NavigationStrategy) : BootstrapIntent()
}
