package com.evtetec.api.unison.component

import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.raw.practical.BadgeEmbeddedData
import com.evtetec.api.unison.raw.practical.ButtonEmbeddedData
import com.evtetec.api.unison.raw.practical.CountEmbeddedData
import com.evtetec.api.unison.raw.practical.DateEmbeddedData
import com.evtetec.api.unison.raw.practical.DurationEmbeddedData
import com.evtetec.api.unison.raw.practical.EmbeddedData
import com.evtetec.api.unison.raw.practical.ImageEmbeddedData
import com.evtetec.api.unison.raw.practical.LabelEmbeddedData
import com.evtetec.api.unison.raw.practical.VideoEmbeddedData
import com.squareup.moshi.JsonAdapter

/**
 * The component types of the content server, by the "type" name each component carries.
 */
fun componentTypes(): Map<String, Class<out Component>> = mapOf(
    "title" to TitleComponent::class.java,
    "body" to BodyComponent::class.java,
    "card" to CardComponent::class.java,
    "adaptiveCard" to AdaptiveCardComponent::class.java,
    "cardList" to CardListComponent::class.java,
    "empty" to EmptyComponent::class.java,
    "node" to NodeComponent::class.java,
    "flow" to FlowComponent::class.java,
    "list" to ListNodeComponent::class.java,
    "inlineWebView" to InlineWebViewComponent::class.java,
    "image" to ImageComponent::class.java,
    "photo" to PhotoComponent::class.java,
    "dek" to DekComponent::class.java,
    "note" to NoteComponent::class.java,
    "pullQuote" to PullQuoteComponent::class.java,
    "date" to DateComponent::class.java,
    "byline" to BylineComponent::class.java,
    "variant" to VariantComponent::class.java,
    "adSlot" to AdSlotComponent::class.java,
    "heading" to HeadingComponent::class.java,
    "segmentedControl" to SegmentedControlComponent::class.java,
    "stackCard" to StackCardComponent::class.java,
    "stack" to StackComponent::class.java,
    "carousel" to CarouselComponent::class.java,
    "badge" to BadgeComponent::class.java,
    "caption" to CaptionComponent::class.java,
    "placeholder" to PlaceholderComponent::class.java,
    "button" to ButtonComponent::class.java,
    "electionHeader" to ElectionHeaderComponent::class.java,
    "balanceOfPower" to BalanceOfPowerComponent::class.java,
    "keyRaces" to KeyRacesComponent::class.java,
    "recentProjections" to RecentProjectionComponent::class.java,
    "followRace" to FollowRaceComponent::class.java,
    "liveActivityToggle" to LiveActivityToggleComponent::class.java,
    "paragraph" to ParagraphComponent::class.java,
    "verticalVideo" to VerticalVideoComponent::class.java,
)

/**
 * Reads any [Component] by its "type" from the union of [typeSets] (the server's and the app's);
 * an unknown type becomes an [UnknownComponent].
 */
fun compositeComponentAdapterFactory(vararg typeSets: Map<String, Class<out Component>>): JsonAdapter.Factory =
    TypeLabelAdapterFactory(
        Component::class.java,
        typeSets.fold(emptyMap()) { all, types -> all + types },
    ) { UnknownComponent(it) }

/**
 * Reads the sealed parts of components: [Updates] ("fastcast", "fastcastUpdate", "blog", else Other),
 * [Placeholder.Source] ("url", else Other) and [BodyBehaviour] ("expandable", else unknown).
 */
fun componentAdapterFactory(): JsonAdapter.Factory = FirstOfAdapterFactory(
    TypeLabelAdapterFactory(
        Updates::class.java,
        mapOf(
            "fastcast" to Updates.Fastcast::class.java,
            "fastcastUpdate" to Updates.FastcastUpdate::class.java,
            "blog" to Updates.Blog::class.java,
        ),
    ) { Updates.Other(it) },
    TypeLabelAdapterFactory(
        Placeholder.Source::class.java,
        mapOf("url" to Placeholder.Source.Url::class.java),
    ) { Placeholder.Source.Other(it) },
    TypeLabelAdapterFactory(
        BodyBehaviour::class.java,
        mapOf("expandable" to ExpandableBodyBehaviour::class.java),
    ) { UnknownBodyBehaviour },
)

/**
 * Reads the parts of adaptive cards ([EmbeddedData]) by their "type"; an unknown part is kept as
 * [EmbeddedData.Unknown], which the mapper leaves out.
 */
fun componentCardAdapterFactory(): JsonAdapter.Factory = TypeLabelAdapterFactory(
    EmbeddedData::class.java,
    mapOf(
        "badge" to BadgeEmbeddedData::class.java,
        "date" to DateEmbeddedData::class.java,
        "button" to ButtonEmbeddedData::class.java,
        "count" to CountEmbeddedData::class.java,
        "duration" to DurationEmbeddedData::class.java,
        "label" to LabelEmbeddedData::class.java,
        "image" to ImageEmbeddedData::class.java,
        "video" to VideoEmbeddedData::class.java,
    ),
) { EmbeddedData.Unknown }

/**
 * Reads where a layout section's components come from ([ZalraTia.Section.DataSource]): "feed",
 * "custom" or "components". Any other type fails the layout.
 */
fun componentLayoutAdapterFactory(): JsonAdapter.Factory = TypeLabelAdapterFactory(
    ZalraTia.Section.DataSource::class.java,
    mapOf(
        "feed" to ZalraTia.Section.DataSource.Feed::class.java,
        "custom" to ZalraTia.Section.DataSource.Custom::class.java,
        "components" to ZalraTia.Section.DataSource.Components::class.java,
    ),
) { throw IllegalArgumentException("Unknown section data source: $it") }

/**
 * Reads the buttons of a section's action bar ([ZalraTia.Section.ActionBar.Item]) by their "type":
 * "filter", "sort", "viewOption", "direct" or "displayOption". Any other type fails the layout.
 */
fun componentGroupAdapterFactory(): JsonAdapter.Factory = TypeLabelAdapterFactory(
    ZalraTia.Section.ActionBar.Item::class.java,
    mapOf(
        "filter" to ZalraTia.Section.ActionBar.Item.FilterItem::class.java,
        "sort" to ZalraTia.Section.ActionBar.Item.SortItem::class.java,
        "viewOption" to ZalraTia.Section.ActionBar.Item.ViewOptionItem::class.java,
        "direct" to ZalraTia.Section.ActionBar.Item.DirectItem::class.java,
        "displayOption" to ZalraTia.Section.ActionBar.Item.DisplayOptionItem::class.java,
    ),
) { throw IllegalArgumentException("Unknown action bar item: $it") }
