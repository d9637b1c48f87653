package airing

import app.cards2.ContentBlock
import app.content.Image2
import app.content.Updates2

/**
 * The airing on now: its [title] and [thumbnail], drawn dark when [isDark] ("style:dark").
 */
data class AiringLiveNowDetail(
    override val id: String,
    val title: String?,
    val thumbnail: Image2?,
    val isDark: Boolean,
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2()
