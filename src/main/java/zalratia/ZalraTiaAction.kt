package zalratia

import android.net.Uri
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Content2
import app.share.Share as ShareText
import brivetia.PersonalizationIntent
import brivetia.PersonalizationIntentSource
import card.contentReferenceOf
import navigation.Route

/**
 * What the entity layout screen sends for a component's action (by the action's uri, see
 * app.cards2.ComponentActionUris), each the personalization intent it stands for.
 */
sealed class ZalraTiaAction : PersonalizationIntentSource {

    /** Opens the card's own link (its tap action); a component without one asks for nothing. */
    data class Play(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = openCard(componentData)
    }

    /** Shares the content that the component stands for, under the card's text. */
    data class Share(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = contentReferenceOf(componentData)?.let {
            PersonalizationIntent.ShareEntity(
                ShareText((componentData.block as? ContentBlock.Card2)?.primaryText.orEmpty()),
                Content2.ContentReference(it.type, it.id),
            )
        }
    }

    data class Add(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.SetBookmark(componentData)
    }

    data class Remove(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.ClearBookmark(componentData)
    }

    data class Download(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Download(componentData, false)
    }

    data class CancelDownload(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.CancelDownload(componentData)
    }

    data class DeleteDownload(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.DeleteDownload(componentData)
    }

    data class Follow(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Follow(componentData)
    }

    data class Unfollow(val componentData: ComponentData) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Unfollow(componentData)
    }

    /** Opens the route's path; an empty path asks for nothing. */
    data class OpenRoute(val route: Route) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = when (route) {
            is Route.Text -> route.path.takeIf { it.isNotEmpty() }
                ?.let { PersonalizationIntent.Navigate(Uri.parse(it)) }
        }
    }

    data class OpenUri(val uri: Uri) : ZalraTiaAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Navigate(uri)
    }
}

/** Opens the card's tap action; null for a component that is no card or whose card links nowhere. */
internal fun openCard(componentData: ComponentData): PersonalizationIntent? =
    (componentData.block as? ContentBlock.Card2)?.tapAction
        ?.takeIf { it != Uri.EMPTY }
        ?.let { PersonalizationIntent.Navigate(it) }
