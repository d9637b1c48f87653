/*
 * Whether the home popup shows, and if so its text, tab index and timeout.
 */
package home2

sealed class PopupViewState {

    data object Hidden : PopupViewState()

    data class Show(val text: String, val tabIndex: Int, val timeOut: Long) : PopupViewState()
}
