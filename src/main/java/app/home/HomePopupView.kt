/*
 * A popup message with its index and timeout.
 */
package app.home

data class HomePopupView(
    val text: String,
    val index: Int,
    val timeOut: Long
)
