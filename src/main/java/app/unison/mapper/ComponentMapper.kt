/*
 * Turns a paged component response into the app's feed page by mapping each raw component to zero
 * or more component data items, each wrapping a block. toPrinoTia walks the top-level components
 * and hands each one to toComponentSequence, which picks a converter by the component's runtime
 * type. Nodes, flows, list nodes and variants call back into toComponentSequence for their
 * children, so the mapping is recursive. These four pass the sizing, the web-view fallback mapper
 * and the default HTML base URL on unchanged, while tags, context and placeholder hooks are passed
 * on only by some of them. The helpers below convert updates, content references, links, spans,
 * dates, embeds and sizing for the converters.
 */
package app.unison.mapper

import layout.Alignment2
import android.net.Uri

import app.cards2.CardType
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block
import app.cards2.FeedPage as ComponentFeed
import app.cards2.toCardType
import com.evtetec.api.unison.component.BodyBehaviour
import com.evtetec.api.unison.component.Component
import content.ActionTarget
import app.content.AspectRatio
import app.content.AvailabilityBadge2
import app.content.ContentAccessType as AvailabilityBadgeType
import app.cards2.Banner
import app.content.Content2 as ContentReference
import app.content.DateEmbed
import app.content.DateField
import app.content.DateType
import app.content.DetailTag2
import app.content.DurationBadge
import app.content.Updates2 as FastcastModel
import app.content.FilterQueryParameter
import app.content.FormattedTextSpan as FormattedSpan
import app.content.HeadingLevel
import app.content.Label2
import app.content.Link as LinkSpan
import app.content.LinkType
import app.content.QuantityEmbed
import component.ExpandableBehavior
import content.KarnakAction
import content.MediaPlayback
import app.content.ComponentMetadata as Pagination
import app.dates.DateFormatOption as DateFormat
import app.dates.DateFormatter
import app.dates.parseDateStyle
import com.evtetec.api.unison.raw.practical.EmbeddedData
import layout.Layout
import layout.ListSizing
import layout.PrismContentConfigurationHolder
import sequence.toSequence

import com.evtetec.api.unison.component.AdSlotComponent
import com.evtetec.api.unison.component.AdaptiveCardComponent
import com.evtetec.api.unison.component.BadgeComponent
import com.evtetec.api.unison.component.Body
import com.evtetec.api.unison.component.BodyComponent
import com.evtetec.api.unison.component.ButtonComponent
import com.evtetec.api.unison.component.Byline
import com.evtetec.api.unison.component.BylineComponent
import com.evtetec.api.unison.component.CaptionComponent
import com.evtetec.api.unison.component.CaptionContainer
import com.evtetec.api.unison.component.CardComponent
import com.evtetec.api.unison.component.CardListComponent
import com.evtetec.api.unison.component.CarouselComponent
import com.evtetec.api.unison.component.ComponentDataCard
import com.evtetec.api.unison.component.PrinoTiaResponse
import com.evtetec.api.unison.component.DateComponent
import com.evtetec.api.unison.component.DateComponentData
import com.evtetec.api.unison.component.Dek
import com.evtetec.api.unison.component.DekComponent
import com.evtetec.api.unison.component.Empty
import com.evtetec.api.unison.component.EmptyComponent
import com.evtetec.api.unison.component.ExpandableBodyBehaviour
import com.evtetec.api.unison.component.Flow
import com.evtetec.api.unison.component.FlowComponent
import com.evtetec.api.unison.component.Heading
import com.evtetec.api.unison.component.HeadingComponent
import com.evtetec.api.unison.component.ImageComponent
import com.evtetec.api.unison.component.ImageData
import com.evtetec.api.unison.component.InlineWebViewComponent
import com.evtetec.api.unison.component.InlineWebViewData
import com.evtetec.api.unison.component.ListNode
import com.evtetec.api.unison.component.ListNodeComponent
import com.evtetec.api.unison.component.Node
import com.evtetec.api.unison.component.NodeBanner
import com.evtetec.api.unison.component.NodeComponent
import com.evtetec.api.unison.component.Note
import com.evtetec.api.unison.component.NoteComponent
import com.evtetec.api.unison.component.PhotoComponent
import com.evtetec.api.unison.component.PhotoData
import com.evtetec.api.unison.component.Placeholder
import com.evtetec.api.unison.component.PlaceholderComponent
import com.evtetec.api.unison.component.PullQuote
import com.evtetec.api.unison.component.PullQuoteComponent
import com.evtetec.api.unison.component.SegmentedControlComponent
import com.evtetec.api.unison.component.StackComponent
import com.evtetec.api.unison.component.Title
import com.evtetec.api.unison.component.TitleComponent
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.component.VariantComponent
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.raw.Content
import com.evtetec.api.unison.raw.Count
import com.evtetec.api.unison.raw.Date
import com.evtetec.api.unison.raw.Duration
import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Label
import com.evtetec.api.unison.raw.Link
import com.evtetec.api.unison.raw.VideoPlayback
import com.evtetec.api.unison.raw.prinotia.Action
import com.evtetec.api.unison.raw.prinotia.AvailabilityBadge
import com.evtetec.api.unison.raw.prinotia.ItemWidth
import com.evtetec.api.unison.raw.prinotia.PageInfo
import com.evtetec.api.unison.raw.practical.AdaptiveCard
import com.evtetec.api.unison.raw.practical.BadgeEmbeddedData
import com.evtetec.api.unison.raw.practical.ButtonEmbeddedData
import com.evtetec.api.unison.raw.practical.CountEmbeddedData
import com.evtetec.api.unison.raw.practical.DateEmbeddedData
import com.evtetec.api.unison.raw.practical.DurationEmbeddedData
import com.evtetec.api.unison.raw.practical.ImageEmbeddedData
import com.evtetec.api.unison.raw.practical.LabelEmbeddedData
import com.evtetec.api.unison.raw.practical.VideoEmbeddedData

import com.evtetec.api.unison.entity.blog.Blog as BlogContent
import com.evtetec.api.unison.entity.blog.BlogEntry as BlogEntryContent
import com.evtetec.api.unison.raw.Article as ArticleContent
import com.evtetec.api.unison.raw.GalleryContent
import app.content.InterestTag as InterestTagContent
import com.evtetec.api.unison.raw.Photo as PhotoContent
import com.evtetec.api.unison.raw.Video as VideoContent
import content.CollectionContent
import content.InteractiveContent
import content.MediaPlaybackContent
import content.SearchResultContent
import content.SearchSuggestionContent

import java.util.UUID

import kotlin.sequences.Sequence

/**
 * Maps one component to the items it contributes: most kinds give one item wrapped by toSequence,
 * a card list gives one item per card it can map, and a variant gives whatever its children give.
 * The index is the component's position among its siblings and ends up in generated ids.
 * additionalTags are added to the layout tags only for cards, nodes and headings, and the fallback
 * mapper also receives them; context reaches only cards.
 */
internal fun Component.toComponentSequence(
    sizing: ListSizing?,
    webViewSectionId: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    index: Int,
    additionalTags: List<String> = emptyList(),
    context: Map<String, String> = emptyMap(),
    placeholderOverride: ((Updates, String?) -> FastcastModel?)? = null,
    fastcastTransform: ((Placeholder.Source) -> Block.Placeholder.PlaceholderSource?)? = null
): Sequence<ComponentData> {
    // Each converter receives the component's updates. placeholderOverride and fastcastTransform
    // reach only the placeholder branch, and nodes, flows, list nodes and variants call this
    // function without them, so placeholders nested inside those get the defaults. A card list
    // maps each card through ComponentCardMapper with no index, tags or context, and drops the
    // cards it cannot map.
    return when (this) {
        is TitleComponent -> data.toTitleComponent(index, updates).toSequence()
        is BodyComponent -> data.toBody(index, updates, layout).toSequence()
        is CardComponent -> data.card.toFeedItem(index, layout + additionalTags, context, updates).toSequence()
        is AdaptiveCardComponent -> data.toAdaptiveCard(index, updates, layout).toSequence()
        is CardListComponent -> data.cards.asSequence().map { ComponentCardMapper(it) }.filterNotNull()
        is EmptyComponent -> data.toEmptyComponent(index).toSequence()
        is NodeComponent -> data.toNodeComponent(index, sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, updates, layout + additionalTags).toSequence()
        is FlowComponent -> data.toFlow(index, sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, updates, layout).toSequence()
        is ListNodeComponent -> data.toListNodeComponent(index, sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, updates, layout).toSequence()
        is InlineWebViewComponent -> data.toInlineWebViewComponent(index, webViewHtmlDefaultBaseUrl, updates, layout).toSequence()
        is ImageComponent -> data.toImageComponent(index, updates, layout).toSequence()
        is PhotoComponent -> data.toPhotoComponent(index, updates, layout).toSequence()
        is DekComponent -> data.toDek(index, updates).toSequence()
        is NoteComponent -> data.toNoteComponent(index, updates).toSequence()
        is PullQuoteComponent -> data.toPullQuoteComponent(index, updates).toSequence()
        is DateComponent -> data.toDateComponent(index, updates, layout).toSequence()
        is BylineComponent -> data.toByline(updates).toSequence()
        is VariantComponent -> data.variantToComponents(updates) { c ->
            (c as Component).toComponentSequence(sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, index)
        }
        is AdSlotComponent -> toAdSlot(updates).toSequence()
        is HeadingComponent -> data.toHeading(index, updates, layout + additionalTags).toSequence()
        is SegmentedControlComponent -> toSegmentedControl(updates).toSequence()
        is StackComponent -> data.toStackComponent(index, sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, updates).toSequence()
        is CarouselComponent -> data.toCarouselComponent(webViewSectionId, webViewHtmlDefaultBaseUrl, updates, layout).toSequence()
        is BadgeComponent -> data.toBadgeItem(index, updates).toSequence()
        is CaptionComponent -> data.toCaption(index, updates).toSequence()
        is PlaceholderComponent -> data.toPlaceholderComponent(index, updates, layout, placeholderOverride, fastcastTransform).toSequence()
        is ButtonComponent -> data.toButtonItem(index, updates).toSequence()
        // Components not handled here go to the caller-supplied mapper; so do stack cards, which
        // have no block of their own in the app's models
        else -> webViewSectionId?.let { it(this, index, additionalTags).toSequence() } ?: emptySequence()
    }
}

/**
 * Builds the feed page for one section. The section, when given, supplies the page id and a column
 * width shared by the components; placeholderOverride and fastcastTransform are handed only to the
 * top-level components.
 */
fun PrinoTiaResponse.toPrinoTia(
    section: ZalraTia.Section? = null,
    webViewSectionId: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    placeholderOverride: ((Updates, String?) -> FastcastModel?)? = null,
    fastcastTransform: ((Placeholder.Source) -> Block.Placeholder.PlaceholderSource?)? = null
): ComponentFeed {
    // With no section, both the id and the sizing are null.
    val sectionId = section?.id
    // toColumnSizing fills in 12 columns when the section sets an item width without a column
    // count, so only a missing item width leaves the sizing null.
    val sizing = section?.attributes?.itemWidth?.toColumnSizing()
    // flatMapIndexed numbers the top-level components, not the produced items. If component 0
    // yields three items and component 1 yields none, component 2 still gets index 2. toList
    // builds the list eagerly, so every converter runs once per call.
    val items = components.asSequence()
        .flatMapIndexed { index, component ->
            component.toComponentSequence(
                sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, index,
                placeholderOverride = placeholderOverride,
                fastcastTransform = fastcastTransform
            )
        }
        .toList()
    // Pagination is null when the response carries no page info.
    val pagination = pageInfo?.toPageInfo()
    // Each selected filter becomes a name and value query parameter; with no sifting info or no
    // selected filters the list is empty, not null.
    val filters = contentSiftingInfo?.selectedFilters?.map {
        FilterQueryParameter(it.name, it.value)
    } ?: emptyList()
    // The sifting query is passed as is and stays null when the response has no sifting info.
    return ComponentFeed(
        components = items,
        pageInfo = pagination,
        id = sectionId,
        selectedFilters = filters,
        siftingQuery = contentSiftingInfo?.query,
    )
}

/**
 * Gives null, and so no item, when the data has neither a complete size nor an aspect ratio, or
 * has neither HTML nor a URL.
 */
fun InlineWebViewData.toInlineWebViewComponent(
    index: Int,
    webViewHtmlDefaultBaseUrl : String,
    updates: Updates?,
    tags: List<String>
): ComponentData? {
    // toWebViewSource first needs a size configuration and then content; if either is missing, the
    // mapping ends here.
    val content = toWebViewSource(webViewHtmlDefaultBaseUrl) ?: return null
    // Without its own id, the web view gets the data's hash code followed by the index; for
    // example, hash 4521 at index 3 gives "45213".
    val id = this.id ?: "${hashCode()}$index"
    return ComponentData.Standard(
        Block.WebView2(webViewId = id, content2 = content, tags = tags, updates = updates.toUpdates())
    )
}

fun ImageData.toImageComponent(
    index: Int,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    // The id is built from the data's hash code and the index, as in most converters here.
    val id = "${hashCode()}$index"
    val image = image.toImage()
    // A tap action URL, when present, becomes the image's link Uri; without a tap action the image
    // has no link.
    val linkUrl = actions?.tap?.url?.let { Uri.parse(it) }
    return ComponentData.Standard(
        Block.Image(
            id = id,
            image = image,
            tags = tags,
            url = linkUrl,
            caption = description?.text,
            updates = updates.toUpdates()
        )
    )
}

/**
 * Only photo content gives a block: the content must map to a content item and its type must equal
 * the photo card type, and anything else yields null.
 */
fun PhotoData.toPhotoComponent(
    index: Int,
    updates: Updates?,
    tags: List<String>
): ComponentData? {
    // toContentRef gives null for a content type with no known class, which then fails the item
    // check below.
    val content = this.content.toContentRef()
    val photoType = this.content.type == CardType.PHOTO.type
    return if (content is ContentReference.Item && photoType) {
        val id = this.id ?: "${hashCode()}$index"
        // An aspect ratio that does not convert falls back to the default ratio.
        val aspectRatio = aspectRatio.toAspectRatioType() ?: AspectRatio.DEFAULT
        ComponentData.Standard(
            Block.PhotoBlock(
                id = id,
                content = content,
                aspectRatio = aspectRatio,
                tags = tags,
                updates = updates.toUpdates()
            )
        )
    } else null
}

/**
 * Children are numbered by their own counter starting at 0 and receive no extra tags or context. A
 * child that yields several items adds them all, in order.
 */
fun ListNode.toListNodeComponent(
    index: Int,
    sizing: ListSizing?,
    webViewSectionId: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    val id = this.id ?: "${hashCode()}$index"
    // Missing or unknown styles become NONE, as in toListStyle.
    val style = style.toListStyle()
    val components = mutableListOf<ComponentData>()
    var i = 0
    items.forEach {
        // For children [a, b], the indexes are 0 and 1, however many items a produced.
        components.addAll(it.toComponentSequence(sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, i).toList())
        i++
    }
    val indent = indent
    // The list's tags pass through addGutterTags, which adds compact gutter spacing for topic
    // lists.
    return ComponentData.Standard(
        Block.ListBlock(
            id = id,
            style = style,
            blocks = components,
            indent = indent,
            tags = addGutterTags(tags),
            updates = updates.toUpdates(),
        )
    )
}

/**
 * Maps a note to a gallery block. A missing title becomes an empty heading, details become a
 * one-element list or an empty one, and missing links or span styles become empty lists.
 */
fun Note.toNoteComponent(
    index: Int,
    updates: Updates?
): ComponentData {
    return ComponentData.Standard(
        Block.Gallery(
            id = "${hashCode()}$index",
            heading = title.orEmpty(),
            details = listOfNotNull(details),
            links = links?.toLinks().orEmpty(),
            body = spanStyles?.toFormattedSpans().orEmpty(),
            updates = updates.toUpdates(),
        )
    )
}

/**
 * A missing quote or attribution becomes an empty string, and the headshot's image URL, or an
 * empty string, is placed in photoDescription.
 */
fun PullQuote.toPullQuoteComponent(
    index: Int,
    updates: Updates?
): ComponentData {
    return ComponentData.Standard(
        Block.PullQuote2(
            id = id ?: "${hashCode()}$index",
            theme = theme,
            quote = quote.orEmpty(),
            quoteSource = attribution.orEmpty(),
            photoDescription = headshot?.imageUrl.orEmpty(),
            updates = updates.toUpdates(),
        )
    )
}

fun Empty.toEmptyComponent(
    index: Int
): ComponentData {
    return ComponentData.Standard(
        Block.Empty(
            id = "${hashCode()}$index",
            message = message
        )
    )
}

fun Title.toTitleComponent(
    index: Int,
    updates: Updates?
): ComponentData {
    return ComponentData.Standard(
        Block.Summary(
            id = "${hashCode()}$index",
            text = text,
            updates = updates.toUpdates(),
        )
    )
}

/**
 * Maps a node to an article block that holds its children. The layout and orientation attributes
 * decide both the tags and context each child receives and the block's configuration.
 */
fun Node.toNodeComponent(
    index: Int,
    sizing: ListSizing?,
    webViewSectionId: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    // Missing attributes give a vertical linear layout, as in toLayoutType.
    val layout = toLayoutType(attributes?.layout, attributes?.orientation)
    // The recommendation id is read from the "node" entry of the metadata. A missing entry or key
    // leaves it null, while the casts throw if the entry is not a map or the value is not a
    // string.
    val recommendationId =
        attributes?.metadata?.get("node")?.let { (it as Map<*, *>)["recommendationId"] as String? }
    val id = this.id ?: "${hashCode()}$index"
    // Children that are cards with the same card id are kept once, and the first one wins; other
    // children are compared by hash code. Indexes are counted after this step, but
    // ParentChildCount uses the size before it: five items with two sharing a card id give indexes
    // 0 to 3 and a ParentChildCount of "5".
    val children = items.distinctBy {
        (it.data as? ComponentDataCard)?.card?.id ?: it.hashCode()
    }.mapIndexed { idx, node ->
        node.toComponentSequence(
            sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, idx,
            additionalTags = buildTags(layout, tags),
            context = mutableMapOf("GroupType" to layout.value.name,
                "GroupOrientation" to layout.name.name,
                "Index" to idx.toString(),
                "ParentChildCount" to items.size.toString())
                .apply {
                // When found, the recommendation id is added to every child's context and also
                // becomes the block's impression event property.
                recommendationId?.let { this["recommendationId"] = it }
            }
        ).toList()
    }.flatten()

    // Both banners get the node's own id, or an empty string, rather than the generated fallback
    // id, and only the regular banner receives the node's tags.
    val banner = this.banner?.toBanner(this.id.orEmpty(), tags)
    val majorScreenBanner = this.majorScreenBanner?.toBanner(this.id.orEmpty())
    // The node's own item width, read through toListSizing, takes precedence over the sizing
    // inherited from the section.
    return ComponentData.Standard(
        Block.ArticleBlock(
            id = id,
            blocks = children,
            banner = banner,
            majorScreenBanner = majorScreenBanner,
            configuration = PrismContentConfigurationHolder(layout, attributes?.itemWidth?.toListSizing() ?: sizing),
            tags = tags,
            impressionEventProperties = recommendationId?.let { mapOf("recommendationId" to it) }
                ?: emptyMap(),
            updates = updates.toUpdates(),
            content = ContentReference.Empty,
        )
    )
}

/**
 * Children are mapped in order with a counter from 0 and get no tags or context from the flow; the
 * flow's own tags stay on the flow block.
 */
fun Flow.toFlow(
    index: Int,
    sizing: ListSizing?,
    webViewSectionId: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    val id = this.id ?: "${hashCode()}$index"
    val blocks = mutableListOf<ComponentData>()

    var idx = 0
    items.forEach {
        blocks.addAll(
            it.toComponentSequence(sizing, webViewSectionId, webViewHtmlDefaultBaseUrl, idx).toList()
        )
        idx += 1
    }

    return ComponentData.Standard(
        Block.Flow2(
            id = id,
            blocks = blocks,
            tags = tags,
            updates = updates.toUpdates(),
            content = ContentReference.Empty,
        )
    )
}

/**
 * Gives null when the source cannot be mapped: a URL source without a URL, or any other source
 * when fastcastTransform is absent or returns null.
 */
fun Placeholder.toPlaceholderComponent(index: Int, updates: Updates?, layout: List<String>, placeholderOverride: ((Updates, String?) -> FastcastModel?)?, fastcastTransform: ((Placeholder.Source) -> Block.Placeholder.PlaceholderSource?)?): ComponentData? {
    val source = source.toPlaceholderSource(fastcastTransform) ?: return null
    val id = "${hashCode()}$index"
    val section = section?.toGroupSection()
    // As for nodes, missing attributes mean a vertical linear layout. The width comes only from
    // the placeholder's own item width, with no inherited sizing.
    val layoutType = toLayoutType(attributes?.layout, attributes?.orientation)
    // Updates are converted with the generated id as the field name, so placeholderOverride
    // receives that id for any update that is not a fastcast kind. With no updates, the block has
    // none.
    return ComponentData.Standard(
        Block.Placeholder(
            id = id,
            section = section,
            placeholder = source,
            configuration = PrismContentConfigurationHolder(layoutType, attributes?.itemWidth?.toListSizing()),
            tags = layout,
            updates = updates?.toUpdates(id, placeholderOverride),
        )
    )
}

/**
 * Only expandable behaviours are kept. Links without a URI or length, and spans missing an offset,
 * a length or a style, are dropped.
 */
fun Body.toBody(
    index: Int,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    return ComponentData.Standard(
        Block.Body(
            bodyId = "${hashCode()}$index",
            body = text,
            behaviours = behaviours?.mapNotNull { it.toBodyBehaviour() } ?: emptyList(),
            links = links?.toLinks() ?: emptyList(),
            spans = spanStyles?.toFormattedSpans() ?: emptyList(),
            tags = tags,
            updates = updates.toUpdates(),
        )
    )
}

/**
 * Embeds whose kind has no mapping are left out of the data group. The card type is always OTHER,
 * and missing interactions become an empty list.
 */
fun AdaptiveCard.toAdaptiveCard(
    index: Int,
    updates: Updates?,
    tags: List<String>,
): ComponentData {
    return ComponentData.Standard(
        Block.AdaptiveCard2(
            cardId = "${hashCode()}$index",
            dataGroup = embeddedData.toEmbeddedDataMap(),
            attributes = attributes,
            cardType = CardType.OTHER,
            interactions = interactions?.toInteractions() ?: emptyList(),
            tags = tags,
            updates = updates.toUpdates(),
        )
    )
}

/**
 * The provider comes from the first layout tag made of "adProvider:" and a non-blank name. For
 * example, ["x", "adProvider:", "adProvider:abc"] gives "abc", because the blank second tag is
 * skipped. With no such tag, no ad slot is produced.
 */
fun AdSlotComponent.toAdSlot(updates: Updates?): ComponentData? {
    val providerName = layout.firstNotNullOfOrNull { value ->
        if (value.startsWith("adProvider:")) {
            // startsWith has already matched, so this index is 0 and the substring is everything
            // after the prefix.
            val index: Int = value.indexOf("adProvider:")
            value.substring(index + "adProvider:".length).takeIf { it.isNotBlank() }
        } else {
            null
        }
    } ?: return null
    // The id is a random UUID, so mapping the same slot twice gives different ids.
    return ComponentData.Standard(
        Block.AdSlot(
            id = UUID.randomUUID().toString(),
            providerName = providerName,
            slotName = data.slotName,
            vertical = data.vertical,
            adSize = data.adSize.orEmpty(),
            tags = layout,
            updates = updates.toUpdates()
        )
    )
}

/**
 * Gives a byline block when the published text is non-blank, or when the content maps to an item
 * and at least one role is known. Because && binds tighter than ||, published text alone is
 * enough.
 */
fun Byline.toByline(updates: Updates?): ComponentData? {
    // Content that is absent or of unknown type becomes the empty reference.
    val ref = content?.toContentRef() ?: ContentReference.Empty
    // Roles that toContributorRole cannot map are dropped.
    val roles = this.roles?.mapNotNull {
        toContributorRole(it)
    } ?: emptyList()
    val published = this.published.orEmpty()
    // Each detail tag keeps its label as the title, its sub-label as the format and its identifier
    // as the type, with no quantity or date format.
    val tags = detailTags?.map {
        DetailTag2(
            format = it.subLabel,
            quantity = null,
            title = it.label,
            type = it.identifier,
            dateFormat = null,
        )
    } ?: emptyList()

    return if (ref !is ContentReference.Empty && roles.isNotEmpty() || published.isNotBlank()) ComponentData.Standard(
        Block.Byline2(
            bylineId = id,
            content = ref,
            roles = roles,
            published = published,
            detailTags = tags,
            updates = updates.toUpdates()
        )
    )
    else null
}

/**
 * The text, links and span styles come from the container's caption; missing links or styles
 * become empty lists.
 */
fun CaptionContainer.toCaption(index: Int, updates: Updates?): ComponentData {
    return ComponentData.Standard(
        Block.CaptionComponent2(
            captionId = "${hashCode()}$index",
            caption = caption.text,
            links = caption.links?.toLinks().orEmpty(),
            spans = caption.spanStyles?.toFormattedSpans().orEmpty(),
            updates = updates.toUpdates(),
        )
    )
}

/**
 * A type or style that is missing, or that maps to nothing, falls back to the publication date and
 * the absolute link type. A missing format stays null, while a format that parseDateStyle cannot
 * read falls back to full month, day, year, hour and minutes.
 */
fun DateComponentData.toDateComponent(
    index: Int,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    return ComponentData.Standard(
        Block.DateComponent2(
            dateId = id ?: "${hashCode()}$index",
            content = content?.toContentRef() ?: ContentReference.Empty,
            dateType = type?.let { toDateType(it) } ?: DateType.Publication,
            linkType = style?.let { toSemanticType(it) } ?: LinkType.Absolute,
            format = format?.let { parseDateStyle(it) ?: DateFormat.FULL_MONTH_DAY_YEAR_HOUR_MINUTES },
            tags = tags,
            updates = updates.toUpdates(),
        )
    )
}

/**
 * A missing text becomes an empty string.
 */
fun Dek.toDek(index: Int, updates: Updates?): ComponentData {
    return ComponentData.Standard(
        Block.Dek2(
            id = "${hashCode()}$index",
            text = text ?: "",
            updates = updates.toUpdates(),
        )
    )
}

/**
 * A level that toTitleLevel cannot map becomes a headline. The alignment accepts leading, center
 * or trailing in any case and is null otherwise.
 */
fun Heading.toHeading(
    index: Int,
    updates: Updates?,
    tags: List<String>
): ComponentData {
    return ComponentData.Standard(
        Block.Heading2(
            id = "${hashCode()}$index",
            text = text,
            level = toTitleLevel(level) ?: HeadingLevel.Headline,
            links = links?.toLinks() ?: emptyList(),
            tags = tags,
            updates = updates.toUpdates(),
            alignment = alignment.toTextAlignment()
        )
    )
}

/**
 * Builds the tags a node passes to each child: a marker for grid or horizontal linear layouts,
 * then the parent tags found in the fixed set below in their original order, then the derived
 * tags. For example, a vertical linear node with tags ["theme:lightblue", "other"] gives
 * ["theme:lightblue", "theme:lightblue:child"].
 */
fun buildTags(layout: Layout? = null, tags: List<String>): List<String> {
    val finalTags = mutableListOf<String>()
    // A vertical linear layout or a null layout adds no marker.
    if (layout is Layout.Grid || layout == Layout.Linear(Layout.Orientation.HORIZONTAL)) {
        finalTags.add("NestedInNode")
    }
    // Tags outside the set, including the topic list tag that addGutterTags checks, are not
    // inherited, and repeated parent tags stay repeated.
    tags.filter {
        it in setOf(
            "theme:dark",
            "takeover",
            "theme:lightblue",
            "theme:oscars",
            "style:takeover",
            "style:relatedStories",
            "style:stackedHero",
            "style:headlineList",
            "style:leadCard",
            "style:interestModule",
            "module:impression"
        )
    }.forEach { finalTags.add(it) }

    // special cases
    if (tags.contains("style:takeover")) finalTags.add("decoration:noBackground")
    // Only "style:takeover" adds the no-background decoration; the plain "takeover" tag is
    // inherited but adds nothing.
    if (tags.contains("theme:lightblue")) finalTags.add("theme:lightblue:child")
    return finalTags
}

/**
 * Only the two fastcast kinds convert directly: a plain fastcast keeps its topic, and a fastcast
 * update keeps its channel, topic and a path that defaults to empty. Any other update kind goes to
 * fastcastTransform with fieldName and gives null when no transform is given.
 */
fun Updates?.toUpdates(fieldName: String? = null, fastcastTransform: ((Updates, String?) -> FastcastModel?)? = null): FastcastModel? {
    return when (this) {
        is Updates.Fastcast -> FastcastModel.Fastcast(fastcast.topic)
        is Updates.FastcastUpdate -> FastcastModel.FastcastUpdate(fastcast.channel, fastcast.topic, fastcast.path.orEmpty())
        null -> null
        else -> fastcastTransform?.invoke(this, fieldName)
    }
}

/**
 * The same mapping under the name the stack, carousel, variant and card-stack mappers call.
 */
fun Updates?.toUpdates2(): FastcastModel? = toUpdates()

/**
 * Pairs the content's id with the class for its type. An unknown type gives null rather than an
 * empty reference, so each caller chooses its own fallback.
 */
fun Content.toContentRef(): ContentReference? {
    return toContentClass()?.let {
        ContentReference.Item(it, id)
    }
}

/**
 * toCardType maps the raw type to a card type, and any card type outside the twelve listed here
 * gives null.
 */
fun Content.toContentClass(): Class<*>? {
    return when (toCardType(type)) {
        CardType.ARTICLE -> ArticleContent::class.java
        CardType.GALLERY -> GalleryContent::class.java
        CardType.PHOTO -> PhotoContent::class.java
        CardType.SEARCH_RESULT -> SearchResultContent::class.java
        CardType.SEARCH_SUGGESTION -> SearchSuggestionContent::class.java
        CardType.VIDEO -> VideoContent::class.java
        CardType.INTEREST_TAG -> InterestTagContent::class.java
        CardType.BLOG -> BlogContent::class.java
        CardType.BLOG_ENTRY -> BlogEntryContent::class.java
        CardType.COLLECTION -> CollectionContent::class.java
        CardType.INTERACTIVE -> InteractiveContent::class.java
        CardType.MEDIA_PLAYBACK -> MediaPlaybackContent::class.java
        else -> null
    }
}

/**
 * URL sources are mapped here. Every other kind of source is left to fastcastTransform and is
 * dropped when none is given.
 */
private fun Placeholder.Source.toPlaceholderSource(
    fastcastTransform: ((Placeholder.Source) -> Block.Placeholder.PlaceholderSource?)?
): Block.Placeholder.PlaceholderSource? {
    return if (this is Placeholder.Source.Url) {
        toUrlSource()
    } else fastcastTransform?.invoke(this)
}

private fun Placeholder.Source.Url.toUrlSource(): Block.Placeholder.PlaceholderSource.UrlSource? {
    // A URL source with a null URL gives no source.
    val url = this.url ?: return null
    return Block.Placeholder.PlaceholderSource.UrlSource(url)
}

/**
 * HTML wins over a URL: with HTML, the data's URL, or else the default, becomes the base URL for
 * that HTML, and only without HTML does the URL become the content to load. With neither, the
 * result is null.
 */
private fun InlineWebViewData.toWebViewSize(
    sizeConfig: Block.WebView2.SizeConfiguration,
    webViewHtmlDefaultBaseUrl: String
): Block.WebView2.Content? {
    val html = this.html
    val url = this.url
    return when {
        html != null -> Block.WebView2.Content.HtmlContent(
            html,
            url ?: webViewHtmlDefaultBaseUrl,
            sizeConfig
        )

        url != null -> Block.WebView2.Content.UrlContent(
            url,
            sizeConfig
        )

        else -> null
    }
}

/**
 * Formats the date value as text with DateFormat.UTC. An unreadable format falls back to the short
 * month, day and year format, and a missing style falls back to the absolute link type.
 */
internal fun Date.toIsoDate(): DateField {
    val dateFormat = parseDateStyle(format) ?: DateFormat.SHORT_MONTH_DAY_YEAR
    val text = DateFormatter.format(DateFormat.UTC, dateFormat, value, true)
    val linkType = style?.let { toSemanticType(it) } ?: LinkType.Absolute
    return DateField(text, DateType.Iso, linkType)
}

/**
 * Unlike toIsoDate, keeps the raw value unformatted and passes along the parsed format, which is
 * null when parseDateStyle cannot read it.
 */
fun Date.toDateModel(): DateEmbed {
    val value = value
    val linkType = style?.let { toSemanticType(it) } ?: LinkType.Absolute
    val dateField = parseDateStyle(format)
    return DateEmbed(value, linkType, dateField)
}

private fun Duration.toDuration(): DurationBadge {
    return DurationBadge(display)
}

private fun Count.toCount(): QuantityEmbed {
    return QuantityEmbed(total, format)
}

private fun Label.toLabel(): Label2 {
    return Label2.NameLabel(text)
}

/**
 * Each embed as the app's model of its kind: a date, quantity, duration, label, badge, button,
 * image or media playback.
 */
fun EmbeddedData.toEmbeddedData(): Any? {
    return when (this) {
        is BadgeEmbeddedData -> badge.toBadge()
        is DateEmbeddedData -> date.toDateModel()
        is ButtonEmbeddedData -> button.toButtonModel()
        is CountEmbeddedData -> count.toCount()
        is DurationEmbeddedData -> duration.toDuration()
        is LabelEmbeddedData -> label.toLabel()
        is ImageEmbeddedData -> image.toImage()
        is VideoEmbeddedData -> video.toVideoPlayback()
        else -> null
    }
}

/**
 * Keeps only the entries whose embed maps to a model; for example, a date, an unknown embed and a
 * label under keys a, b and c give a map with only a and c.
 */
fun Map<String, EmbeddedData>.toEmbeddedDataMap(): Map<String, Any> {
    return mapNotNull { (key, data) ->
        data.toEmbeddedData()?.let {
            key to it
        }
    }.toMap()
}

/**
 * Details are always null, and the action, image and badge are null when the node banner lacks
 * them. Only the regular node banner passes tags here.
 */
fun NodeBanner.toBanner(id: String, tags: List<String> = emptyList()): Banner {
    val title = title
    val heading = subtitle
    val action = actions?.mapActions()
    val image = imageGroup?.thumbnail?.toThumbnailImage()
    val badge = availabilityBadge?.toAvailabilityBadge()
    val placementSide = toAlignment(placement)
    return Banner(
        primaryAction = action,
        headline = title,
        subHeading = heading,
        details = null,
        image = image,
        badge = badge,
        placementSide = placementSide,
        tags = tags,
        id = id
    )
}

/**
 * Every badge is given the local resource type, its text and a null third value.
 */
fun AvailabilityBadge.toAvailabilityBadge(): AvailabilityBadge2 {
    return AvailabilityBadge2(AvailabilityBadgeType.LOCAL_RESOURCE, text, null)
}

/**
 * Only media playback content gives a model: the content must map to an item and its type must
 * equal the media playback card type. Otherwise the result is null, and toEmbeddedDataMap then
 * drops it.
 */
private fun VideoPlayback.toVideoPlayback(): MediaPlayback? {
    val content = this.content.toContentRef()
    val videoType = this.content.type == CardType.MEDIA_PLAYBACK.type

    return if (content is ContentReference.Item && videoType) {
        val title = title
        val aspectRatio = aspectRatio?.toAspectRatioType() ?: AspectRatio.DEFAULT
        MediaPlayback(content, title, aspectRatio)
    } else null
}

/**
 * Only an expandable behaviour maps, always as expandable with its collapsed line count; the
 * others give null and are dropped by toBody.
 */
internal fun BodyBehaviour.toBodyBehaviour(): ExpandableBehavior? {
    return when (this) {
        is ExpandableBodyBehaviour -> ExpandableBehavior(true, collapsedLines)
        else -> null
    }
}

internal fun InlineWebViewData.toWebViewSource(webViewHtmlDefaultBaseUrl: String): Block.WebView2.Content? {
    val sizeConfig = toSizeConfiguration() ?: return null
    return toWebViewSize(sizeConfig, webViewHtmlDefaultBaseUrl)
}

/**
 * A fixed size needs both width and height. When either is missing, an aspect ratio is used
 * instead, falling back to the default ratio if it does not convert; without either, the web view
 * gets no content.
 */
internal fun InlineWebViewData.toSizeConfiguration(): Block.WebView2.SizeConfiguration? {
    val width = size?.width
    val height = size?.height
    val aspectRatio = this.aspectRatio
    if (width != null && height != null) {
        return Block.WebView2.SizeConfiguration.Fixed(InlineWebViewData.Size(width, height))
    }
    if (aspectRatio != null) {
        return Block.WebView2.SizeConfiguration.Ratio(aspectRatio.toAspectRatioType() ?: AspectRatio.DEFAULT)
    }
    return null
}

/**
 * Returns a new list with compact gutter spacing appended when the topic list style is present,
 * and otherwise the same list.
 */
fun addGutterTags(tags: List<String>): List<String> {
    return if (tags.contains("style:topicList")) tags + "decoration:compactGutterSpacing"
    else tags
}

/**
 * Actions with a null or blank URL are dropped before mapping, and the remaining ones keep their
 * order.
 */
fun SegmentedControlComponent.toSegmentedControl(updates: Updates?): ComponentData {
    return ComponentData.Standard(
        Block.SegmentedControl(
            id = this.data.id,
            items = this.data.actions
                .asSequence()
                .filter { !it.url.isNullOrBlank() }
                .map { it.toAction() }
                .toList(),
            updates = updates.toUpdates()
        )
    )
}

/**
 * The action's type and URL form its target, and the second argument is always an empty list.
 */
private fun Action.toAction(): KarnakAction {
    return KarnakAction(ActionTarget(type, url), emptyList(), id, title, subtitle)
}

/**
 * A span is kept only when its offset, length and converted style are all present; for example, a
 * span with an offset but no length is dropped.
 */
internal fun List<FormattedTextSpanStyle>.toFormattedSpans(): List<FormattedSpan> {
    return mapNotNull { span ->
        val start = span.offset
        val length = span.length
        val style = span.style?.toTextStyle()

        if (start != null && length != null && style != null) {
            FormattedSpan(
                style = style,
                start = start,
                length = length
            )
        } else {
            null
        }
    }
}

fun List<Link>.toLinks(): List<LinkSpan> {
    return mapNotNull { it.toLink() }
}

/**
 * A link needs a URI and a length. A missing offset counts as 0, and the length is narrowed with
 * toInt.
 */
private fun Link.toLink(): LinkSpan? {
    val uri = uri ?: return null
    val length = length ?: return null
    return LinkSpan(offset ?: 0, length.toInt(), Uri.parse(uri))
}

/**
 * Copies the page fields one to one into the app's pagination model.
 */
fun PageInfo.toPageInfo(): Pagination {
    return Pagination(
        previous = previousPage,
        next = nextPage,
        total = totalResults,
        segmentOffset = segmentOffset,
        segmentOffsetFirst = segmentOffsetFirst,
        segmentOffsetLast = segmentOffsetLast,
    )
}

/**
 * Any item width counts as column sizing here: its columns when set, otherwise 12 columns. Unlike
 * toListSizing, this ignores the amount and the unit.
 */
private fun ItemWidth?.toColumnSizing(): ListSizing? {
    return if (this != null) {
        ListSizing(columns ?: 12.0f, ListSizing.SizeUnit.COLUMNS)
    } else null
}

/**
 * The match ignores case, so "Center" and "CENTER" both give center; null or any other value gives
 * no alignment.
 */
private fun String?.toTextAlignment(): Alignment2? {
    return when (this?.lowercase()) {
        "leading" -> Alignment2.LEFT
        "center" -> Alignment2.CENTER
        "trailing" -> Alignment2.RIGHT
        else -> null
    }
}

/**
 * The match ignores case, and null or unknown styles give NONE.
 */
internal fun String?.toListStyle(): Block.ListBlock.ListStyle {
    return when (this?.lowercase()) {
        "bullet" -> Block.ListBlock.ListStyle.BULLET
        "number" -> Block.ListBlock.ListStyle.NUMBER
        "icon" -> Block.ListBlock.ListStyle.ICON
        else -> Block.ListBlock.ListStyle.NONE
    }
}

/**
 * "grid" (any case) gives a grid, anything else a linear list; "horizontal" (any case) gives the
 * horizontal orientation, anything else vertical.
 */
internal fun toLayoutType(layout: String?, orientation: String?): Layout {
    // equals with ignoreCase accepts a null receiver, so a null orientation or layout picks the
    // vertical or linear default.
    val o = if (orientation.equals("horizontal", true)) Layout.Orientation.HORIZONTAL else Layout.Orientation.VERTICAL
    return if (layout.equals("grid", true)) Layout.Grid(o) else Layout.Linear(o)
}

/**
 * Columns win over an amount. An amount takes its unit ("columns", "percentage" or "dp", any
 * case); with no known unit, or with neither columns nor amount, there is no sizing.
 */
internal fun ItemWidth?.toListSizing(): ListSizing? {
    val width = this ?: return null
    // For example, 4 columns with an amount of 50 in "percentage" gives 4 columns, because columns
    // return first.
    width.columns?.let { return ListSizing(it, ListSizing.SizeUnit.COLUMNS) }
    val amount = width.amount ?: return null
    // An amount of 320 with the unit "DP" gives 320 dp through the lowercase match; the unit "px"
    // or a null unit gives null.
    val unit = when (width.unit?.lowercase()) {
        "columns" -> ListSizing.SizeUnit.COLUMNS
        "percentage" -> ListSizing.SizeUnit.PERCENTAGE
        "dp" -> ListSizing.SizeUnit.DP
        else -> return null
    }
    return ListSizing(amount, unit)
}
