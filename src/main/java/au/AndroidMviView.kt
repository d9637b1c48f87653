package au

import app.mvi.MviView

/**
 * The view side of an MVI cycle on Android, in one of the two forms a host can show: a Compose
 * view ([ComposeMviView]) or a view binding ([BindingMviView]). AndroidMviCycleFacade asks the
 * host for the matching factory.
 */
sealed class AndroidMviView : MviView
