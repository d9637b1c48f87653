package details

import android.net.Uri
import app.cards2.ContentBlock
import app.content.Image2
import app.content.Updates2

/**
 * A core card: its title, text and image (or the app's own icon named [icon]), opening [tapAction],
 * with the short [detailTags] (a duration, a label) shown with its text.
 */
data class CoreComponent(
    override val id: String,
    val primaryText: String,
    val secondaryText: String? = null,
    val image: Image2? = null,
    val icon: String? = null,
    val tapAction: Uri = Uri.EMPTY,
    val detailTags: List<String> = emptyList(),
    override val tags: List<String> = emptyList(),
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2()
