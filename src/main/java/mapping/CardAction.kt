package mapping

import android.net.Uri
import app.content.ActionItem
import com.evtetec.velmedex.cfa.model.Actions

/**
 * What using a component does: opening [target] on tap, and its first [inline] button (one with
 * a url).
 */
data class CardAction(
    val target: Uri?,
    val inline: ActionItem?,
)

/** The component's actions as a [CardAction]. */
fun Actions.toCardAction(): CardAction = CardAction(
    tap?.uri?.let { Uri.parse(it) },
    inline?.firstOrNull { it.url != null }?.let { ActionItem(it.url!!, it.label, it.icon) },
)

/** An affiliate disclosure to show: none when the server's text is missing or blank. */
fun String?.toDisclosure(): String? = this?.takeIf { it.isNotBlank() }
