package airing

import app.cards2.ContentBlock
import app.content.Updates2

/**
 * An airing to come: its [title] and when it airs ([airTime], empty when unknown), drawn dark when
 * [isDark] ("style:dark").
 */
data class ScheduledAiringDetail(
    override val id: String,
    val title: String?,
    val airTime: String,
    val isDark: Boolean,
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2()
