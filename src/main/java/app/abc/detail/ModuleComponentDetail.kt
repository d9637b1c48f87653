/*
 * Describes a module block as a data class, so equals, hashCode, toString and copy cover all eight
 * constructor properties; only content and id lack defaults, and timePeriod defaults to
 * ForecastType.HOURLY.
 */
package app.abc.detail

import android.net.Uri
import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.ActionItem
import app.content.Content2
import app.content.Updates2

data class ModuleComponentDetail(
    val timePeriod: ForecastType = ForecastType.HOURLY,
    val tapAction: Uri? = null,
    val inline: ActionItem? = null,
    override val content: Content2,
    override val tags: List<Any> = emptyList(),
    override val id: String,
    override val context: Map<String, Any?> = emptyMap(),
    override val updates: Updates2? = null
) : ContentBlock.Block.Placeholder2(), Contextual
