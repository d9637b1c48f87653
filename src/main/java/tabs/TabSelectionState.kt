package tabs

/**
 * Told which tab the user picked: its [index] in the row and the [tab] itself.
 */
fun interface TabSelectionState {
    fun onTabSelected(index: Int, tab: TabItem)
}
