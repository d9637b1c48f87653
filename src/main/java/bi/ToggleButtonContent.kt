package bi

import rh.ButtonContent

/** What a toggle button shows, in its selected or unselected state. */
sealed class ToggleButtonContent(val content: ButtonContent) {
    class Selected(content: ButtonContent) : ToggleButtonContent(content)
    class Unselected(content: ButtonContent) : ToggleButtonContent(content)
}
