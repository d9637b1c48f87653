package app.cards2

import app.content.Content2
import app.download.DownloadStateKey
import gv.DownloadStateFilter

/**
 * One item of a component feed: the [block] it shows and the personalization state (bookmark,
 * follow, progress, download ...) attached to it, keyed by the personalization key of the action
 * that reads or changes that state.
 *
 * A plain block travels as [Standard]; a card that links to content travels as
 * [ImageComponentData].
 */
sealed interface ComponentData {

    val block: ContentBlock

    val personalizations: Map<String, Any?>

    // The block under the other names the feed code reads it by.
    val detail: ContentBlock get() = block
    val content: ContentBlock get() = block
    val component: ContentBlock get() = block
    val contentBlock: ContentBlock get() = block
    val data: ContentBlock get() = block
    val identity: ContentBlock get() = block
    val model: ContentBlock get() = block

    /** The personalization entries, with the item's download state under [DownloadStateKey.key]. */
    val extras: Map<String, Any?>
        get() = personalizations + (DownloadStateKey.key to downloadState(DownloadStateFilter.ANY))

    /**
     * The block cast to the type the caller expects; throws ClassCastException for another type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ContentBlock> block(): T = block as T

    /**
     * The component's features and their state, kept in its personalization map; its content's
     * follow state is its interest feature.
     */
    val features: Map<String, Any?> get() = personalizations + followedInterest()

    /** The block, under the name the video binders read it by. */
    fun item(): ContentBlock = block

    data class Standard<out T : ContentBlock>(
        override val block: T,
        override val personalizations: Map<String, Any?> = emptyMap(),
    ) : ComponentData

    /**
     * A block that is loaded later (a card group or module placeholder): [layout] is the block
     * drawn until then, [features] the component's features and their state.
     */
    data class Placeholder(
        override val block: ContentBlock,
        override val personalizations: Map<String, Any?> = emptyMap(),
    ) : ComponentData {
        val layout: ContentBlock get() = block
    }

    /**
     * A card: the [card] block, the [layout] it is drawn in and the content it opens ([link]).
     */
    data class ImageComponentData(
        val card: ContentBlock.Card2,
        val layout: Any? = null,
        val link: Content2 = Content2.Empty,
        override val personalizations: Map<String, Any?> = emptyMap(),
        // The card's attribute values as the server sent them (its attributes' metadata).
        val value: Map<String, Any?> = emptyMap(),
    ) : ComponentData {
        override val block: ContentBlock.Card2 get() = card
    }
}
