/*
 * Per-item values: a toggle's on/off state or an option's string.
 */
package app.config3

sealed class ContentData2 {
    data class ToggleData(val contentId: String, val state: Boolean) : ContentData2()
    data class OptionsData(val contentId: String, val value: String): ContentData2()
}
