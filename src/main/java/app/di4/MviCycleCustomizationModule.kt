/*
 * Holds the MviCycleOptions to use, which defaults to a freshly constructed instance.
 */
package app.di4

import app.mvi.MviCycleOptions

data class MviCycleCustomizationModule(
    val mviCycleCustomization: MviCycleOptions = MviCycleOptions()
)
