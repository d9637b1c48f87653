package displayoptions

import app.cards2.ContentBlock
import app.displayoption.DisplayOption

/**
 * The block of one row of the display-option sheet: the [displayType] the row switches the feed
 * to, its [title] and whether it is the one shown now ([selected]).
 */
data class DisplayOptionDetail(
    val displayType: String?,
    val title: String?,
    val selected: Boolean,
) : ContentBlock.Block.Placeholder2() {

    constructor(option: DisplayOption) : this(option.type, option.title, option.selected)

    override val id: String get() = "displayOption:$displayType"
}
