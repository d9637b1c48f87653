package app.abc.detail

import app.cards2.ContentBlock
import app.content.Titled
import app.content.Image2
import app.content.Updates2 as Updates

/**
 * Metadata describing the content of a show.
 */
data class ShowLeadComponentDetail(
    override val id2: String,
    val thumbnail: Image2?,
    val logo: Image2?,
    val primaryText: String?,
    override val title: String,
    override val tags: List<String> = listOf(),
    override val context: Map<String, String> = mapOf(),
    override val updates: Updates? = null
) : ContentBlock.Block.Placeholder2(), Titled
