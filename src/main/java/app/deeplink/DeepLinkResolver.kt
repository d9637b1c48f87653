/*
 * Turns a component action's URI into a PrinoTiaAction by switching on the URI host and reading
 * query parameters or path segments. Each builder returns null when a required piece is missing,
 * and resolve passes that null on, as it does for hosts it does not recognise. Follow targets come
 * from the path, and share targets come from the action's data.
 */
package app.deeplink

import android.net.Uri
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.toContentReference
import app.content.Content2.ContentReference
import app.content.ContentKind
import app.feed.component.PrinoTiaInformationDialog
import app.feed2.PrinoTiaAction
import app.feed2.PrinoTiaSettings
import share.ShareContent
import text.TextSanitizer

class DeepLinkResolver : PrinoTiaSettings {
    /**
     * segmented-control and variable use the same builder; bookmark actions carry the raw
     * component data, while follow and unfollow give null when the path names no known kind.
     */
    override fun resolve(componentAction: ComponentAction): PrinoTiaAction? = when (componentAction.uri.host) {
        "segmented-control" -> buildVariableAction(componentAction.uri)
        "share" -> buildShareAction(componentAction.uri, componentAction.data.toContentReference())
        "variable" -> buildVariableAction(componentAction.uri)
        "informationDialog" -> buildInformationDialog(componentAction.uri, componentAction.data)
        "addBookmark" -> PrinoTiaAction.AddBookmark(componentAction.data)
        "removeBookmark" -> PrinoTiaAction.RemoveBookmark(componentAction.data)
        "follow" -> parseContentRef(componentAction.uri)?.let { PrinoTiaAction.Follow(it) }
        "unfollow" -> parseContentRef(componentAction.uri)?.let { PrinoTiaAction.Unfollow(it) }
        else -> null
    }

    fun buildInformationDialog(uri: Uri, data: ComponentData): PrinoTiaAction.InformationDialog? {
        val message = TextSanitizer.sanitize(uri.getQueryParameter("message"))
        val title = uri.getQueryParameter("title")
        val positiveText = uri.getQueryParameter("buttonText") ?: "Close"
        val negativeText = uri.getQueryParameter("dismissText")
        val actionUri = uri.getQueryParameter("actionUri")?.let {
            ComponentAction(Uri.parse(it), data)
        }

        // The elvis return inside the argument list exits the whole function with null when the
        // sanitized message is absent, so no dialog is built; title and dismiss text may stay
        // null, the positive button falls back to Close, and actionUri becomes a nested action
        // that reuses the same data.
        return PrinoTiaAction.InformationDialog(
            dialogModel = PrinoTiaInformationDialog(
                title = title,
                message = message ?: return null,
                positiveButtonText = positiveText,
                dismissButtonText = negativeText,
                action = actionUri
            )
        )
    }

    fun buildShareAction(
        uri: Uri,
        reference: ContentReference?
    ): PrinoTiaAction.Share? {
        val title = uri.getQueryParameter("title")
        // A share is built only when url is present and non-empty and a content reference exists;
        // the title fills both of ShareContent's first two arguments.
        return uri.getQueryParameter("url")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                reference?.let { ref ->
                    PrinoTiaAction.Share(
                        shareContent = ShareContent(title, title, url = it),
                        reference = ref
                    )
                }
            }
    }

    fun parseContentRef(uri: Uri): ContentReference? {
        // For the path /x/123/topic the segments are [x, 123, topic], which gives id 123 and kind
        // Topic; a missing second segment or an unknown last segment yields null.
        val id = uri.pathSegments.getOrNull(1)
        val type = when (uri.pathSegments.lastOrNull()) {
            "topic" -> ContentKind.Topic::class.java
            "interest" -> ContentKind.Interest::class.java
            "location" -> ContentKind.Location::class.java
            "election" -> ContentKind.Election::class.java
            "live-activity" -> ContentKind.LiveActivity::class.java
            else -> null
        }
        return id?.let { type?.let { ContentReference(type, id) } }
    }

    /**
     * Needs at least two path segments; /tab/2 gives the map {"$tab": "2"}, with a dollar sign
     * prefixed to the first segment to form the key.
     */
    fun buildVariableAction(uri: Uri): PrinoTiaAction.Variable? =
        if (uri.pathSegments.size <= 1) null
        else PrinoTiaAction.Variable(
            mapOf(
                "$${uri.pathSegments[0]}" to uri.pathSegments[1]
            )
        )
}
