package app.cards2

import android.net.Uri
import app.content.AspectRatio
import app.content.Action2
import app.content.AvailabilityBadge2
import app.content.ButtonModel
import app.content.Caption
import app.content.Content2
import app.content.ContributorRole
import app.content.DateType
import app.content.DurationBadge
import app.content.GalleryBadge
import app.content.GroupCardSection2
import app.content.FormattedTextSpan
import app.content.HeadingLevel
import app.content.Image2
import app.content.Link
import app.content.LinkType
import app.content.MetadataTag2
import app.content.Scale
import app.content.Updates2
import app.media.MediaMetadata
import components.ItemSizing
import contentconfig.ListConfiguration
import layout.Alignment2
import layout.Layout
import layout.ListSizing
import layout.PrismContentConfigurationHolder
import prism.PrismContentConfiguration
import ui.stack.StackContent

/**
 * What one feed component shows. [Block]s are article and layout parts (text, media, lists,
 * groups, placeholders loaded later); [Card2]s are content cards that open a piece of content.
 *
 * Every block has an id (read as [id] or [id2]), layout tags such as "style:takeover" or
 * "display:hidden", and an optional live-update subscription.
 */
sealed interface ContentBlock {

    // Each block declares its id under one of these two names; the other reads it.
    val id: String get() = id2
    val id2: String get() = id

    val tags: List<*> get() = emptyList<String>()

    val updates: Updates2? get() = null

    /** Whether the block is drawn under a header of its own (card groups and their placeholders). */
    val hasHeader: Boolean
        get() = when (this) {
            is Card2.BannerCard -> header != null
            is Card2.CardGroupPlaceholder -> header != null
            is Card2.CardPlaceholder -> header != null
            else -> false
        }

    sealed interface Block : ContentBlock {

        /**
         * Base of the app's own blocks (video, weather, module, podcast, election ...), declared
         * outside this file. Each one carries the context entries that analytics reads.
         */
        abstract class Placeholder2 : Block {
            open val context: Map<*, *> get() = emptyMap<String, String>()
        }

        /**
         * A block that is loaded later from [placeholder] and then laid out by [configuration].
         */
        data class Placeholder(
            override val id: String,
            val section: Any? = null,
            val placeholder: PlaceholderSource,
            val configuration: Any? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {

            sealed class PlaceholderSource {
                data class UrlSource(val url: String) : PlaceholderSource()
            }
        }

        data class Empty(
            override val id: String,
            val message: String? = null,
        ) : Block {
            val title: String? get() = message
        }

        data class Heading2(
            override val id: String,
            val text: String,
            val level: HeadingLevel,
            val links: List<Link> = emptyList(),
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
            val alignment: Alignment2? = null,
            val style: Any? = null,
        ) : Block

        data class Byline2(
            val bylineId: String,
            override val content: Content2,
            val roles: List<ContributorRole> = emptyList(),
            val published: String = "",
            val detailTags: List<Any> = emptyList(),
            override val updates: Updates2? = null,
            // Text shown in place of the byline built from the roles; none hides the byline.
            val overrideText: String? = null,
        ) : Block, Contextual {
            override val id: String get() = bylineId
        }

        /**
         * A group of components laid out together (a node of the article tree).
         */
        data class ArticleBlock(
            override val id: String,
            val blocks: List<ComponentData>,
            val banner: Any? = null,
            val majorScreenBanner: Any? = null,
            val configuration: Any? = null,
            override val tags: List<String> = emptyList(),
            val impressionEventProperties: Map<String, String> = emptyMap(),
            override val updates: Updates2? = null,
            override val content: Content2 = Content2.Empty,
            // The node's header and footer sections, drawn above and below its list.
            val header: GroupCardSection2? = null,
            val footer: GroupCardSection2? = null,
        ) : Block, Contextual {
            val components: List<ComponentData> get() = blocks

            /** A pinned entry is drawn tinted in a shape of its own; an election node on the splash card. */
            val isPinnedEntry: Boolean get() = tags.contains("style:pinned-entry")
            val isElection: Boolean get() = tags.contains("style:election")

            /**
             * The node's [configuration] as its list reads it; a group's layout gives the way its
             * list runs. A node without one is a plain vertical list.
             */
            val prismContentConfiguration: PrismContentConfiguration
                get() = when (val config = configuration) {
                    is PrismContentConfiguration -> config
                    is PrismContentConfigurationHolder -> PrismContentConfiguration(
                        listConfiguration = ListConfiguration(
                            if (config.layout.name == Layout.Orientation.HORIZONTAL) {
                                ListConfiguration.ListType.HORIZONTAL
                            } else {
                                ListConfiguration.ListType.VERTICAL
                            }
                        )
                    )
                    else -> PrismContentConfiguration()
                }
        }

        data class AdaptiveCard2(
            val cardId: String,
            val dataGroup: Map<String, Any?> = emptyMap(),
            val attributes: Any? = null,
            val cardType: Any? = null,
            val interactions: List<Any?> = emptyList(),
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = cardId

            /** The card's parts by their server names (see [CardField]). */
            val elements: Map<String, Any?> get() = dataGroup

            /** The card's interactions, as the card factories read them. */
            val actions: List<Any?> get() = interactions

            /** The server's names of an adaptive card's parts in its data group. */
            class CardField private constructor(val key: String) {
                companion object {
                    fun header() = CardField("header")
                    fun date() = CardField("date")
                    fun unit() = CardField("unit")
                    fun secondaryUnit() = CardField("secondaryUnit")
                    fun link() = CardField("link")
                }
            }
        }

        data class PullQuote2(
            override val id: String,
            val theme: String? = null,
            val quote: String = "",
            val quoteSource: String = "",
            val photoDescription: String = "",
            override val updates: Updates2? = null,
            // The quoted person's title (role), when the quote names one.
            val title: String? = null,
        ) : Block {
            val text: String get() = quote
            val attribution: String get() = quoteSource
        }

        /**
         * Body text, with its link and style spans and behaviours such as expand/collapse.
         */
        data class Body(
            val bodyId: String,
            val body: String,
            val behaviours: List<Any> = emptyList(),
            val links: List<Link> = emptyList(),
            val spans: List<FormattedTextSpan> = emptyList(),
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = bodyId
            val text: String get() = body
            val behaviors: List<Any> get() = behaviours
            val styles: List<FormattedTextSpan> get() = spans
        }

        data class CaptionComponent2(
            val captionId: String,
            val caption: String? = null,
            val links: List<Link> = emptyList(),
            val spans: List<FormattedTextSpan> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = captionId
        }

        data class DateComponent2(
            val dateId: String,
            override val content: Content2,
            val dateType: DateType,
            val linkType: LinkType,
            val format: Any? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block, Contextual {
            override val id: String get() = dateId
        }

        data class Summary(
            override val id: String,
            val text: String? = null,
            override val updates: Updates2? = null,
        ) : Block

        data class Dek2(
            override val id: String,
            val text: String,
            override val updates: Updates2? = null,
        ) : Block

        data class WebView2(
            val webViewId: String,
            val content2: Content,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = webViewId

            sealed class Content {
                abstract val size: SizeConfiguration

                data class HtmlContent(
                    val html: String,
                    val baseUrl: String,
                    override val size: SizeConfiguration,
                ) : Content()

                data class UrlContent(
                    val url: String,
                    override val size: SizeConfiguration,
                ) : Content()
            }

            sealed class SizeConfiguration {
                data class Fixed(val dimensions: Any) : SizeConfiguration()
                data class Ratio(val aspectRatio: AspectRatio) : SizeConfiguration()
            }
        }

        /**
         * A note: a heading, detail lines and a body with links and styled spans.
         */
        data class Gallery(
            override val id: String,
            val heading: String = "",
            val details: List<String> = emptyList(),
            val links: List<Link> = emptyList(),
            val body: List<FormattedTextSpan> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block

        data class PhotoBlock(
            override val id: String,
            override val content: Content2,
            val aspectRatio: AspectRatio = AspectRatio.DEFAULT,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block, Contextual

        data class ListBlock(
            override val id: String,
            val style: ListStyle = ListStyle.NONE,
            val blocks: List<ComponentData> = emptyList(),
            val indent: Int? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
            val title: String? = null,
        ) : Block {
            enum class ListStyle { BULLET, NUMBER, ICON, NONE }
        }

        data class Flow2(
            override val id: String,
            val blocks: List<ComponentData> = emptyList(),
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
            override val content: Content2 = Content2.Empty,
        ) : Block, Contextual

        /**
         * Several versions of one component; the first whose condition holds is shown, else the
         * one whose id is [defaultVariantId].
         */
        data class Variant2(
            val variantId: String,
            val defaultVariantId: String,
            val components: List<Conditional>,
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = variantId
            val options: List<Conditional> get() = components
            val defaultOptionId: String get() = defaultVariantId

            data class Conditional(
                val conditionalId: String,
                val data: ComponentData?,
                val condition: condition.Condition,
            ) {
                val id: String get() = conditionalId
                val component: ComponentData? get() = data
            }
        }

        data class Image(
            override val id: String,
            val image: Any? = null,
            override val tags: List<String> = emptyList(),
            val url: Uri? = null,
            val caption: String? = null,
            override val updates: Updates2? = null,
        ) : Block

        data class Stack2(
            override val id: String,
            val stack: StackContent,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block

        data class VerticalVideo2(
            val verticalVideoId: String,
            override val content: Content2 = Content2.Empty,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block, Contextual {
            override val id: String get() = verticalVideoId
        }

        data class Carousel2(
            val carouselId: String,
            val components: List<ComponentData> = emptyList(),
            val itemWidth: ListSizing? = null,
            val visualEffect: Scale? = null,
            val interactions: List<Any?> = emptyList(),
            override val tags: List<*> = emptyList<String>(),
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = carouselId

            /** Whether the carousel spans the whole screen width ("decoration:edgeToEdge"). */
            val isEdgeToEdge: Boolean get() = tags.contains("decoration:edgeToEdge")
        }

        data class BadgeComponent2(
            val badgeId: String,
            val badge: Caption? = null,
            val accessibilityTitle: String? = null,
            override val updates: Updates2? = null,
        ) : Block {
            override val id: String get() = badgeId
        }

        data class ButtonComponent2(
            val buttonId: String,
            val button: ButtonModel? = null,
            val accessibilityTitle: String? = null,
            override val updates: Updates2? = null,
            val alignment: Alignment2? = null,
            val aspectRatio: AspectRatio? = null,
        ) : Block {
            override val id: String get() = buttonId
        }

        data class SegmentedControl(
            override val id: String,
            val items: List<Any> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {
            /** The segments ([items]), under the binder's name. */
            val actions: List<Any> get() = items
        }

        data class AdSlot(
            override val id: String,
            val providerName: String,
            val slotName: String? = null,
            val vertical: String? = null,
            val adSize: String = "",
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Block {
            // The slot under the names an ad request reads it by: the provider is the ad system,
            // the slot's name the path suffix and its size the style; the vertical is a parameter.
            val adSystem: String get() = providerName
            val pathSuffix: String? get() = slotName
            val adStyle: String get() = adSize
            val parameters: Map<String, String> get() = vertical?.let { mapOf("vertical" to it) }.orEmpty()
        }
    }

    sealed interface Card2 : ContentBlock {

        val primaryText: String get() = ""
        val tapAction: Uri get() = Uri.EMPTY

        data class GridCard(
            override val id: String,
            override val primaryText: String,
            val secondaryText: String,
            val type: ContentType,
            val detailTags: List<String>,
            override val tapAction: Uri,
            val mediaBadge: MediaBadge,
            val cardStyle: CardStyle,
            val image: Image2?,
            val metadataTags: List<MetadataTag2>,
            val isOverflowMenu: Boolean,
            val shouldShowOverlay: Boolean,
            val thumbnail: String,
            val availabilityBadge: AvailabilityBadge2?,
            val actions: Action2?,
            val isSubscriptionRequired: Boolean,
            val deviceAspectRatio: app.cards2.AspectRatio,
            val hasTitle: Boolean,
            val isDisplayed: Boolean,
            val inlineInteractive: Boolean,
            val tapToPlayInline: Boolean,
            val displayProgress: Boolean,
            val inlinePlayable: Boolean,
            val autoplay: Boolean,
            val overflowMenu: Boolean,
            val sticky: Boolean,
            val durationBadge: DurationBadge?,
            val counter: GalleryBadge?,
            val stateBadge: StateBadge,
            override val tags: List<String> = emptyList(),
            val context: Map<String, Any?> = emptyMap(),
            override val updates: Updates2? = null,
            // The card's video's title and subtitle, when it has one.
            val mediaMetadata: MediaMetadata? = null,
            // A logo image shown in place of the title text; blank when the card has none.
            val titleLogoUrl: String = "",
            // The grid columns the card takes in a group's grid.
            val sizing: ItemSizing = ItemSizing(),
        ) : Card2 {
            val isDisplayProgress: Boolean get() = displayProgress
            val action: Action2? get() = actions
        }

        data class EnhancedCard(
            override val id: String,
            override val primaryText: String,
            val secondaryText: String,
            val type: ContentType,
            val detailTags: List<String>,
            override val tapAction: Uri,
            val mediaBadge: MediaBadge,
            val cardStyle: CardStyle,
            val image: Image2?,
            val metadataTags: List<MetadataTag2>,
            val isOverflowMenu: Boolean,
            val shouldShowOverlay: Boolean,
            val thumbnail: String,
            val availabilityBadge: AvailabilityBadge2?,
            val actions: Action2?,
            val isSubscriptionRequired: Boolean,
            val deviceAspectRatio: app.cards2.AspectRatio,
            val hasTitle: Boolean,
            val isDisplayed: Boolean,
            val inlinePlayable: Boolean,
            val overflowMenu: Boolean,
            val autoplay: Boolean = false,
            val inlineInteractive: Boolean = false,
            val tapToPlayInline: Boolean = false,
            val displayProgress: Boolean = false,
            val description: String = "",
            val video: Any? = null,
            val counter: GalleryBadge? = null,
            val stateBadge: StateBadge = StateBadge(),
            override val tags: List<String> = emptyList(),
            val context: Map<String, Any?> = emptyMap(),
            override val updates: Updates2? = null,
            val mediaMetadata: MediaMetadata? = null,
            val sizing: ItemSizing = ItemSizing(),
            val titleLogoUrl: String = "",
        ) : Card2 {
            val action: Action2? get() = actions
        }

        data class CondensedCard(
            override val id: String,
            override val primaryText: String,
            val secondaryText: String,
            // The mapper gives a ContentType, a search line its card type string.
            val type: Any?,
            val detailTags: List<String>,
            override val tapAction: Uri,
            val mediaBadge: MediaBadge?,
            val cardStyle: CardStyle?,
            override val tags: List<String> = emptyList(),
            val context: Map<String, Any?> = emptyMap(),
            override val updates: Updates2? = null,
            val sizing: ItemSizing = ItemSizing(),
        ) : Card2

        /**
         * A group of cards shown together under one header.
         */
        data class BannerCard(
            override val id: String,
            val cards: List<ComponentData?>,
            val header: GroupCardSection2? = null,
            val groupSection: GroupCardSection2? = null,
            val prismContentConfiguration: PrismContentConfiguration? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Card2 {
            val components: List<ComponentData> get() = cards.filterNotNull()
        }

        /**
         * A group whose cards are loaded later from [url].
         */
        data class CardGroupPlaceholder(
            override val id: String,
            val url: String?,
            val header: GroupCardSection2? = null,
            val groupSection: GroupCardSection2? = null,
            val title: String = "",
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
            override val content: Content2 = Content2.Empty,
            val subtitle: String? = null,
            val style: String? = null,
        ) : Card2, Contextual {

            /**
             * The group drawn compact: only its [title], [subtitle] and [style] remain.
             */
            data class Compact(
                override val id: String,
                val title: String,
                val subtitle: String?,
                val style: String?,
            ) : Card2

            /**
             * Stands in for a group whose cards could not be loaded.
             */
            data class CardGroupError(
                override val id: String,
                val message: String? = null,
                override val tags: List<String> = emptyList(),
                override val updates: Updates2? = null,
                // The failed group's header, so the error card still names the group.
                val header: GroupCardSection2? = null,
            ) : Card2
        }

        /**
         * A loading placeholder drawn in a card's place.
         */
        data class CardPlaceholder(
            override val id: String,
            val header: GroupCardSection2? = null,
            val footer: Any? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Card2
    }

    /** The feed's standard blocks that a binder of their own draws. */
    sealed interface Standard : ContentBlock {

        /** A video that plays in the feed (docked by the sticky player); "decoration:edgeToEdge" spans the width. */
        data class Video(
            val videoId: String,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Standard {
            override val id: String get() = videoId
        }
    }
}
