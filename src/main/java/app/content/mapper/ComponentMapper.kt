/*
 * Turns the feed API's component models into the app's card data: each supported component becomes
 * a ComponentData.Standard wrapping a type-specific detail, and placeholder modules are resolved
 * into full module sections once their content arrives. A placeholder response either rebuilds a
 * card module from raw cards or, for a component response, yields an Empty block, an interest-tag
 * grouping or a section built by buildModuleSection. That section expands each child through
 * toComponentSequence with mapComponent as the callback, and mapComponent hands off to
 * dispatchComponent, which picks a mapper by the component's runtime type. Many mappers build ids
 * from a hashCode joined with the section index, and date text goes through the
 * DateFormatter-based helpers.
 */
package app.content.mapper

import airing.AiringLiveNowDetail
import airing.ScheduledAiringDetail
import android.net.Uri
import app.article.Article2 as Article
import app.blog.Blog2 as LiveBlog
import app.cards2.CardType
import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.ComponentLayout
import com.evtetec.velmedex.cfa.model.ActionCard
import com.evtetec.velmedex.cfa.model.ActionCardComponent
import com.evtetec.velmedex.cfa.model.AiringLiveNow
import com.evtetec.velmedex.cfa.model.AiringLiveNowComponent
import com.evtetec.velmedex.cfa.model.ArticleEmbed
import com.evtetec.velmedex.cfa.model.ArticleEmbedComponent
import com.evtetec.velmedex.cfa.model.ArticleEmbedResources
import com.evtetec.velmedex.cfa.model.ArticleEmbedResourcesComponent
import com.evtetec.velmedex.cfa.model.Badge
import com.evtetec.velmedex.cfa.model.BadgeComponent
import com.evtetec.velmedex.cfa.model.Blog
import com.evtetec.velmedex.cfa.model.BlogComponent
import com.evtetec.velmedex.cfa.model.BreakingNews
import com.evtetec.velmedex.cfa.model.BreakingNewsComponent
import com.evtetec.velmedex.cfa.model.DividerComponent
import com.evtetec.velmedex.cfa.model.InlineAmbientComponent
import com.evtetec.velmedex.cfa.model.InterestTagComponent
import com.evtetec.velmedex.cfa.model.InterestTagComponentData
import com.evtetec.velmedex.cfa.model.LeadImmersiveComponent
import com.evtetec.velmedex.cfa.model.PlaylistEntry
import com.evtetec.velmedex.cfa.model.PlaylistEntryComponent
import com.evtetec.velmedex.cfa.model.Podcast
import com.evtetec.velmedex.cfa.model.PodcastEpisodeComponent
import com.evtetec.velmedex.cfa.model.ProgramEntry
import com.evtetec.velmedex.cfa.model.ProgramEntryComponent
import com.evtetec.velmedex.cfa.model.ScheduledAiring
import com.evtetec.velmedex.cfa.model.ScheduledAiringComponent
import com.evtetec.velmedex.cfa.model.ShopEmbed
import com.evtetec.velmedex.cfa.model.ShopEmbedComponent
import com.evtetec.velmedex.cfa.model.VideoComponent
import com.evtetec.velmedex.cfa.model.WeatherComponent
import com.evtetec.velmedex.cfa.model.WeatherData
import com.evtetec.api.unison.component.BalanceOfPowerComponent
import com.evtetec.api.unison.component.ElectionHeaderComponent
import com.evtetec.api.unison.component.Empty
import com.evtetec.api.unison.component.FollowRaceComponent
import com.evtetec.api.unison.component.KeyRacesComponent
import com.evtetec.api.unison.component.LiveActivityToggleComponent
import com.evtetec.api.unison.component.ParagraphComponent
import com.evtetec.api.unison.component.PlaceholderPrinoTiaResponse
import com.evtetec.api.unison.component.RecentProjectionComponent
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.component.VerticalVideoComponent
import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.evtetec.api.unison.raw.prinotia.MetadataTag
import com.evtetec.api.unison.raw.prinotia.PlaceholderCardFeedResponse
import com.evtetec.api.unison.raw.verts.VerticalVideo
import app.content.ActionItem
import app.content.AspectRatio
import app.content.MetadataTag2 as ContentMetadataTag
import app.content.Content2 as ContentRef
import app.content.DurationBadge
import app.content.InterestTag
import content.ModuleStyle
import app.content.Photo
import app.content.ContentItem
import app.content.TagAction
import app.content.Tap2
import app.content.Container
import app.dates.DateFormatOption as DateFormat
import app.dates.DateFormatter
import app.abc.detail.ActionCardComponentDetail
import detail.BadgeComponentDetail
import app.news.detail.BlogComponentDetail
import app.abc.detail.BreakingNewsComponentDetail
import app.abc.detail.DividerComponentDetail
import app.abc.detail.ForecastType
import app.abc.detail.InlineAmbientComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.abc.detail.AbcLeadImmersivePhotoComponentDetail as LeadImmersivePhotoComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail as LeadImmersiveVideoComponentDetail
import app.abc.detail.AbcPlaylistEntryComponentDetail as PlaylistEntryComponentDetail
import app.abc.detail.AbcProgramEntryComponentDetail as ProgramEntryComponentDetail
import app.abc.detail.ShopEmbedComponentDetail
import app.abc.detail.VideoComponentDetail
import app.abc.detail.ModuleComponentDetail as WeatherComponentDetail
import app.abc.detail.WeatherComponent2 as WeatherPlacement
import embed.ArticleEmbedDetail
import embed.ArticleEmbedLink
import embed.ArticleEmbedResourcesDetail
import features.BasedOnInterestFeature
import features.ComponentFeature
import features.InterestModuleFeature
import features.InterestTagFeature
import app.unison.mapper.buildTags
import app.unison.mapper.toAspectRatioType as toAspectRatio
import mapping.toCardAction
import app.unison.mapper.toFeedItems
import com.evtetec.api.unison.raw.prinotia.Card
import app.unison.mapper.toComponentSequence
import app.detailtag.toDetailTagType
import mapping.toDisclosure
import app.unison.mapper.formatDetailTag as toDisplayString
import app.unison.mapper.toImage
import app.unison.mapper.detailTagText
import app.cards2.ContentType
import app.unison.mapper.toUpdates
import app.media.MediaOverlayContent
import app.media.OverlayPosition
import app.media.OverlayTextAlignment
import app.media.VideoItem
import podcast.Podcast2
import podcast.PodcastEpisodeComponentDetail
import app.detailtag.DetailTagFormat as DetailTagStyle
import app.unison.mapper.formatRelativeTime
import app.detailtag.DetailTagType
import com.evtetec.api.unison.PlaceholderFeedResponse
import com.evtetec.api.unison.component.Component as UnisonComponent

/**
 * The object holds no fields, so every mapper reads only its receiver and arguments and the order
 * of calls does not matter.
 */
object ComponentMapper {

    /**
     * Maps a VerticalVideo to a video content tile.
     */
    fun mapVerticalVideo(video: VerticalVideo, updates: Updates?): ComponentData {
        // The tile keeps the vertical video's own id, and refers to the playable media by the id
        // of its content, typed as VideoItem.
        val content = ContentBlock.Block.VerticalVideo2(
            video.id,
            ContentRef.ContentReference(VideoItem::class.java, video.content.id),
            updates = updates.toUpdates()
        )
        return ComponentData.Standard(content)
    }

    /**
     * The format argument is used only when the tag carries a time zone; the relative and plain
     * branches ignore it. For example, a relative tag with no time zone and a value
     * formatRelativeTime cannot handle falls back to the full month, day, year and time layout
     * with the weekday in upper case.
     */
    fun formatDetailTag(tag: DetailTag, format: DateFormat = DateFormat.SHORT_HOUR_MINUTES_AM_PM): String {
        // A tag without a value gives an empty string, so callers can always concatenate or
        // display the result.
        val date = tag.value ?: return ""
        val timezone = tag.timeZone

        return when {
            // The time-zone branch comes first, so a tag that has both a time zone and the
            // relative format is shown as an absolute time, not a relative one.
            timezone != null -> {
                // When DateFormatter decides the date needs no default format, the zone-specific
                // layout replaces the caller's format.
                val formatWithTimezone =
                    if (!DateFormatter.shouldUseDefaultFormat(date)) DateFormatter.formatForTimeZone(timezone) else format
                formatDateTime(date, formatWithTimezone, isWeekdayUpper = true)
            }
            tag.format == DetailTagStyle.RELATIVE.format ->
                formatRelativeTime(date) ?: formatDateTime(date, isWeekdayUpper = true)
            else -> formatDateTime(date)
        }
    }

    /**
     * Builds a CardModule from this module's type, display name, description and heavyweight link,
     * with the cards converted by toFeedItems.
     */
    fun ComponentLayout.Placeholder.Module.copyWithItems(items: List<Card>?) =
        ComponentLayout.Placeholder.CardModule(
            type,
            toFeedItems(items),
            displayName,
            description,
            heavyweightLink
        )

    /**
     * The layout must be a Placeholder.Module; any other layout throws ClassCastException here.
     * The placeholder's features are carried over unchanged while its cards are replaced.
     */
    fun ComponentData.Placeholder.rebuildWithItems(items: List<Card>?) = ComponentData.Placeholder(
        (layout as ComponentLayout.Placeholder.Module).copyWithItems(items),
        features
    )

    /**
     * Dispatches on the concrete subtype of the placeholder feed response.
     */
    fun ComponentData.Placeholder.mapPlaceholderFeed(
        placeholderFeedResponse: PlaceholderFeedResponse,
        shouldGroupInterests: Boolean
    ): ComponentData = when (placeholderFeedResponse) {
        is PlaceholderCardFeedResponse -> rebuildWithItems(placeholderFeedResponse.items)
        is PlaceholderPrinoTiaResponse -> mapPlaceholderComponents(placeholderFeedResponse, shouldGroupInterests)
        else -> throw IllegalStateException("Unsupported feed type.")
    }

    /**
     * Returns null when id or name is missing, so callers drop the tag. Any type outside the four
     * known strings, including null, becomes Other, e.g. type "person" with id "7" and name "Ann"
     * gives Other("7", "Ann").
     */
    fun InterestTagComponentData.toInterestTag(): InterestTag? {
        val tagId = id ?: return null
        val tagName = name ?: return null
        return when (type) {
            "election" -> InterestTag.Election(tagId, tagName)
            "topic" -> InterestTag.Topic(tagId, tagName)
            "location" -> InterestTag.Location(tagId, tagName)
            "live-activity" -> InterestTag.LiveActivity(tagId, tagName)
            else -> InterestTag.Other(tagId, tagName)
        }
    }

    /**
     * The input is always read as UTC. Passing null as format gives the same result as omitting
     * it, because null falls back to the same full month, day, year and time layout.
     */
    fun formatDateTime(
        dateTime: String,
        format: DateFormat? = DateFormat.FULL_MONTH_DAY_YEAR_HOUR_MINUTES,
        isWeekdayUpper: Boolean = false
    ): String = DateFormatter.format(
        DateFormat.UTC,
        format ?: DateFormat.FULL_MONTH_DAY_YEAR_HOUR_MINUTES,
        dateTime,
        isWeekdayUpper
    )

    /** Detects a DATE tag yielding a valid UTC timestamp. */
    fun List<DetailTag>.hasDateTag(): Boolean {
        // Only the first DATE tag is checked: if it has no value or an unparsable one, the result
        // is false even when a later DATE tag would parse.
        val date = firstOrNull { DetailTagType.DATE == it.type.toDetailTagType() }?.value
        return date != null && DateFormatter.isParsable(DateFormat.UTC, date)
    }

    /**
     * Builds a module section from already retrieved components.
     * When [components] is empty the module is marked hidden.
     */
    fun ComponentLayout.Placeholder.Module.buildModuleSection(
        components: List<UnisonComponent>,
        updatesToken: Updates?
    ): ComponentLayout.Resolved.Module {
        // A mutable copy, so the tags added below never change the placeholder's own list.
        val mTags = this.tags.toMutableList()
        // A "content-recommendation" module gets the impression tag and a "based-on-interests"
        // module the basedOnInterest tag; other types keep the server tags alone.
        if (type == "content-recommendation") {
            mTags.add("module:impression")
        } else if (type == "based-on-interests") {
            mTags.add("module:basedOnInterest")
        }
        // An empty component list marks the section hidden; otherwise any hidden marker the server
        // sent is removed, so the same module can switch back to visible when content returns.
        // Only the section's own tags use this list; children are tagged from mTags.
        val visibleTags = if (components.isEmpty()) {
            mTags + "display:hidden"
        } else {
            mTags.filter { it != "display:hidden" }
        }
        // Each server component may expand into several entries, so the results are flattened;
        // index is the component's position in the server list and is passed on as the child's
        // section index.
        val mappedComponents = components.flatMapIndexed { index, unisonComponent ->
            unisonComponent.toComponentSequence(
                null,
                { child, position, childTags -> mapComponent(child, position, childTags) },
                "https://news.example",
                index,
                buildTags(tags = mTags)
            )
        }
        // The recommendations reference is attached when the tag was added above for a
        // "based-on-interests" type or was already sent by the server.
        val affinityRef =
            if (mTags.contains("module:basedOnInterest"))
                ContentRef.Loaded(ContentItem.Recommendations())
            else ContentRef.Empty
        // The resolved module keeps the placeholder's type, name, description and link, so only
        // its children, tags, updates and metadata reference change.
        return ComponentLayout.Resolved.Module(
            type,
            mappedComponents,
            displayName,
            description,
            heavyweightLink,
            tags = visibleTags,
            updates = updatesToken.toUpdates(),
            metadataRef = affinityRef
        )
    }

    /**
     * Gives null for any component type dispatchComponent does not handle, which lets the caller
     * skip it.
     */
    fun mapComponent(component: UnisonComponent, sectionIndex: Int, metadataTags: List<String>): ComponentData? =
        component.dispatchComponent(sectionIndex, metadataTags)

    /**
     * Wraps [buildModuleSection] in a [ComponentData.Standard].
     */
    fun ComponentData.Placeholder.mapToSection(
        components: List<UnisonComponent> = emptyList(),
        updatesToken: Updates? = null
    ): ComponentData.Standard<*> {
        // Throws ClassCastException when the layout is not a Placeholder.Module, as
        // rebuildWithItems does.
        val moduleSection = (layout as ComponentLayout.Placeholder.Module).buildModuleSection(
            components,
            updatesToken
        )
        // The check runs on the built section's tags, so a "based-on-interests" module, e.g.,
        // gains the basedOnInterest tag and then the BasedOnInterestFeature entry in its feature
        // map.
        return if (moduleSection.tags.contains("module:basedOnInterest")) {
            ComponentData.Standard(moduleSection, featureMapOf(BasedOnInterestFeature))
        } else {
            ComponentData.Standard(moduleSection)
        }
    }

    /**
     * Keeps only InterestTagComponent entries and silently drops the rest, as well as tags whose
     * data lacks an id or name. The tags are wrapped in an InterestTags layout carrying
     * InterestModuleFeature, which becomes the single child of a module. Unlike
     * buildModuleSection, no hidden marker is set for an empty result and the module has no
     * updates token or metadata reference.
     */
    fun ComponentData.Placeholder.mapInterestTagSection(
        components: List<UnisonComponent>
    ): ComponentData.Standard<*> {
        val module = layout as ComponentLayout.Placeholder.Module
        val mappedComponents = components
            .filterIsInstance<InterestTagComponent>()
            .mapNotNull { component ->
                component.data.toInterestTagSection(
                    updatesToken = component.updates,
                    metadataTags = module.tags
                )
            }
        // The Interest style is loaded only when the module carries the "style:interestModule"
        // tag; otherwise the style reference stays Empty.
        val interestSection = ComponentData.Standard(
            ComponentLayout.Resolved.InterestTags(
                module.type,
                mappedComponents,
                module.tags,
                theme = null,
                style = if (module.tags.contains("style:interestModule")) ContentRef.Loaded(ModuleStyle.Interest())
                else ContentRef.Empty
            ),
            featureMapOf(InterestModuleFeature)
        )
        return ComponentData.Standard(
            ComponentLayout.Resolved.Module(
                module.type,
                listOf(interestSection),
                module.displayName,
                module.description,
                module.heavyweightLink,
                tags = module.tags,
                updates = null,
                metadataRef = ContentRef.Empty
            )
        )
    }

    /**
     * Only the first component is checked for Empty; an Empty there turns the whole module into an
     * Empty block with the server's message, before any grouping or section mapping. With no
     * components at all, data is null and the module goes on to the grouping or section path with
     * an empty list.
     */
    fun ComponentData.Placeholder.mapPlaceholderComponents(
        response: PlaceholderPrinoTiaResponse,
        shouldGroupInterests: Boolean
    ): ComponentData {
        val data = response.components.firstOrNull()?.data
        if (data is Empty) {
            return ComponentData.Standard(
                ContentBlock.Block.Empty((layout as ComponentLayout.Placeholder.Module).type, data.message)
            )
        }
        if (shouldGroupInterests) {
            return mapInterestTagSection(response.components)
        }
        return mapToSection(response.components)
    }

    /**
     * With no action, both fields of the TagAction are null; the m and r tags are copied as they
     * are.
     */
    fun MetadataTag.toContentMetadataTag() = ContentMetadataTag(
        TagAction(action?.type, action?.value),
        mTag,
        rTag
    )

    /**
     * The features keyed by their key, as a component's personalization map holds them.
     * LinkedHashMap keeps the argument order. A feature passed twice collapses into one entry with
     * the initial state.
     */
    fun featureMapOf(vararg features: ComponentFeature): Map<String, ComponentFeature.State> {
        val map = LinkedHashMap<String, ComponentFeature.State>()
        for (feature in features) {
            // A repeated key overwrites its entry with another initial state, and LinkedHashMap
            // keeps the key at the position where it was first inserted.
            map[feature.key] = ComponentFeature.State.initial()
        }
        return map
    }

    /**
     * The first matching type branch wins and any other type gives null. Tag handling differs by
     * type: blog, divider, election, balance-of-power, key-race, projection, follow-race and
     * paragraph components get their own tags followed by the section's tags; breaking news and
     * action cards get only their own tags; badge and weather get only the section's tags, with
     * badge adding its own inside mapBadge; the rest receive no tags here. Only some mappers
     * receive the section index, which several use in ids.
     */
    fun UnisonComponent.dispatchComponent(
        sectionIndex: Int,
        metadataTags: List<String>
    ): ComponentData? = when (val component = this) {
        is InterestTagComponent ->
            component.data.toInterestTagSection(component.updates, metadataTags)

        is PodcastEpisodeComponent ->
            component.data.mapPodcastEpisode(component.updates)

        is BlogComponent ->
            component.data.mapBlog(
                updatesToken = component.updates,
                metadataTags = component.tags + metadataTags
            )

        is ScheduledAiringComponent ->
            component.data.mapScheduledAiring(component.updates)

        is AiringLiveNowComponent ->
            component.data.mapAiringLiveNow(component.updates)

        is BreakingNewsComponent ->
            component.data.mapBreakingNews(
                updatesToken = component.updates,
                metadataTags = component.tags
            )

        is BadgeComponent ->
            component.data.mapBadge(
                sectionIndex = sectionIndex,
                updatesToken = component.updates,
                metadataTags = metadataTags
            )

        is VideoComponent ->
            component.mapVideo(
                sectionIndex = sectionIndex,
                updatesToken = component.updates
            )

        is DividerComponent ->
            component.mapDivider(
                sectionIndex = sectionIndex,
                metadataTags = component.tags + metadataTags
            )

        is LeadImmersiveComponent -> component.mapLeadImmersive(sectionIndex)

        is InlineAmbientComponent ->
            component.mapInlineAmbient(
                sectionIndex = sectionIndex,
                updatesToken = component.updates
            )

        is PlaylistEntryComponent ->
            component.data.mapPlaylistEntry(
                sectionIndex = sectionIndex,
                updatesToken = component.updates
            )

        is ProgramEntryComponent ->
            component.data.mapProgramEntry(
                sectionIndex = sectionIndex,
                updatesToken = component.updates
            )

        is ArticleEmbedResourcesComponent ->
            component.data.mapArticleEmbedResources(
                updatesToken = component.updates
            )

        is ArticleEmbedComponent ->
            component.data.mapArticleEmbed(
                updatesToken = component.updates
            )

        is ShopEmbedComponent ->
            component.data.mapShopEmbed(
                sectionIndex = sectionIndex,
                updatesToken = component.updates
            )

        is WeatherComponent ->
            component.data.mapWeather(
                updatesToken = component.updates,
                metadataTags = metadataTags
            )

        is ElectionHeaderComponent ->
            component.data.toHeaderData(
                component.updates,
                component.tags + metadataTags
            )

        is BalanceOfPowerComponent ->
            component.data.toPowerData(
                component.updates,
                component.tags + metadataTags
            )

        is KeyRacesComponent ->
            component.data.toKeyRacesData(
                component.updates,
                component.tags + metadataTags
            )

        is RecentProjectionComponent ->
            component.data.toProjectionTile(
                sectionIndex,
                component.updates,
                component.tags + metadataTags
            )

        is FollowRaceComponent ->
            component.data.toFollowRaceData(
                sectionIndex,
                component.updates,
                component.tags + metadataTags
            )

        is LiveActivityToggleComponent ->
            component.data.toLiveActivityData(
                sectionIndex
            )

        is ParagraphComponent ->
            component.data.toTile(
                sectionIndex,
                component.tags + metadataTags
            )

        is ActionCardComponent ->
            component.data.mapActionCard(
                sectionIndex = sectionIndex,
                metadataTags = component.tags
            )

        is VerticalVideoComponent ->
            mapVerticalVideo(component.data, component.updates)

        else -> null
    }

    /**
     * Builds a detail that always plays inline, taking autoplay and full-bleed from the component
     * itself and the rest from its data.
     */
    fun VideoComponent.mapVideo(
        sectionIndex: Int,
        updatesToken: Updates?
    ): ComponentData {
        // The main media is always a VideoItem reference built from the content id.
        val mediaItem = ContentRef.ContentReference(VideoItem::class.java, data.content.id)
        // A missing ratio is passed on as an empty string, so toAspectRatio decides the result.
        val imageAspectRatio = (data.aspectRatio ?: "").toAspectRatio()
        // A playlist id is set only when the container's type is exactly "playlist". Other
        // containers still give the container id.
        val playlistId = data.container?.takeIf { it.type == "playlist" }?.id
        // Only the tap URI is kept; the second Tap2 argument is always null here.
        val tapAction = data.actions?.tap?.let { Tap2(it.uri, null) }
        // A missing playlist gives an empty list; each entry becomes a VideoItem reference in
        // server order.
        val playlistMediaRefs = (data.playlist ?: emptyList()).map { reference ->
            ContentRef.ContentReference(VideoItem::class.java, reference.id)
        }
        // Dropped, the detail has no place for them: isMuted, isLooping, showControls and
        // data.affiliateDisclosure.
        return ComponentData.Standard(
            VideoComponentDetail(
                data.id,
                playlistId,
                mediaItem,
                imageAspectRatio,
                // A video component always plays in place; the server sends no tap-to-play or sticky flag.
                inlinePlayable = true,
                inlineAutoplay = autoPlay,
                tapToPlayInline = false,
                containerId = data.container?.id,
                container = data.container?.let { Container(it.id, it.type) },
                tapAction = tapAction,
                isEdgeToEdge = isFullBleed,
                sticky = false,
                index = sectionIndex,
                playlist = playlistMediaRefs,
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * The id joins the component's hashCode and the section index as text, so hashCode 12 at index
     * 34 and hashCode 123 at index 4 both give "1234".
     */
    fun DividerComponent.mapDivider(
        sectionIndex: Int,
        metadataTags: List<String>
    ): ComponentData = ComponentData.Standard(
        DividerComponentDetail(
            id = hashCode().toString().plus(sectionIndex),
            tags = metadataTags
        )
    )

    /**
     * The video test runs first, so a component with actions or video content is always a video
     * even when it also has an image URL. With neither, the component maps to null and is skipped.
     */
    fun LeadImmersiveComponent.mapLeadImmersive(sectionIndex: Int): ComponentData? {
        return when {
            data.actions != null || data.content?.type == "video" -> mapLeadImmersiveVideo(sectionIndex)
            data.image?.url != null || data.content?.type == "photo" -> mapLeadImmersivePhoto(sectionIndex)
            else -> null
        }
    }

    fun LeadImmersiveComponent.mapLeadImmersivePhoto(sectionIndex: Int): ComponentData {
        // Missing title and subtitle become empty strings; the raw position and alignment strings,
        // which may be null, are handed to the enums' fromString.
        val overlayContent = MediaOverlayContent(
            data.overlay?.title ?: "",
            data.overlay?.subtitle ?: "",
            OverlayPosition.fromString(data.overlay?.position),
            OverlayTextAlignment.fromString(data.overlay?.alignment)
        )
        // A ratio that is missing or not a fixed crop falls back to Immersive.
        val imageAspectRatio = data.aspectRatio.orEmpty().toAspectRatio() as? AspectRatio.Crop ?: AspectRatio.Preset.Immersive
        // Without content the detail gets an Empty reference and relies on the image URL passed
        // below.
        val contentRef = if (data.content != null) {
            ContentRef.ContentReference(Photo::class.java, data.content.id)
        } else {
            ContentRef.Empty
        }
        // The content id is preferred; otherwise the id joins the data's hashCode with the section
        // index.
        val photoId = data.content?.id ?: ("" + data.hashCode() + sectionIndex)
        return ComponentData.Standard(
            LeadImmersivePhotoComponentDetail(
                imageAspectRatio,
                contentRef,
                photoId,
                isVerticalVideo,
                overlayContent,
                data.image?.url
            )
        )
    }

    fun LeadImmersiveComponent.mapLeadImmersiveVideo(sectionIndex: Int): ComponentData {
        // Only the first inline action is used; an empty or missing list gives null.
        val inline = data.actions?.inline?.getOrNull(0)
        val overlayTitle = data.overlay?.title ?: ""
        val overlaySubtitle = data.overlay?.subtitle ?: ""
        val position = OverlayPosition.fromString(data.overlay?.position)
        val alignment = OverlayTextAlignment.fromString(data.overlay?.alignment)
        // Only a playable inline action gets a button label
        val buttonLabel = if (inline != null && inline.url != null) inline.label ?: "Watch Video" else null
        // The button label set above is the only overlay field the photo variant lacks.
        val overlayContent = MediaOverlayContent(overlayTitle, overlaySubtitle, position, alignment, buttonLabel)
        // As with the photo variant, a missing or non-crop ratio falls back to Immersive.
        val imageAspectRatio = data.aspectRatio.orEmpty().toAspectRatio() as? AspectRatio.Crop ?: AspectRatio.Preset.Immersive
        val contentRef = if (data.content != null) {
            ContentRef.ContentReference(VideoItem::class.java, data.content.id)
        } else {
            ContentRef.Empty
        }
        // Unlike the photo variant, the id always comes from the component's own hashCode and the
        // index, even when a content id exists.
        val videoId = "" + hashCode() + sectionIndex
        // The URI is set only when the first inline action has a URL; otherwise it is null.
        val uri = inline?.url?.let { Uri.parse(it) }
        return ComponentData.Standard(
            LeadImmersiveVideoComponentDetail(
                overlayContent,
                imageAspectRatio,
                contentRef,
                videoId,
                isVerticalVideo,
                data.image?.url,
                uri,
                inlineClicked,
                onlyShowAmbient,
                isMuted,
                useSotSize,
                videoAutoPlayType
            )
        )
    }

    /**
     * Same inputs as the immersive video variant, but the fallback ratio is 16:9 and the detail
     * also carries an updates token.
     */
    fun InlineAmbientComponent.mapInlineAmbient(
        sectionIndex: Int,
        updatesToken: Updates?
    ): ComponentData {
        val inline = data.actions?.inline?.getOrNull(0)
        // A missing or non-crop ratio becomes a 16:9 crop here rather than Immersive.
        val imageAspectRatio = data.aspectRatio.orEmpty().toAspectRatio() as? AspectRatio.Crop ?: AspectRatio.Crop.Ratio16x9
        val reference = data.content
        val contentRef = if (reference != null) {
            ContentRef.ContentReference(VideoItem::class.java, reference.id)
        } else {
            ContentRef.Empty
        }
        val uri = inline?.url?.let { Uri.parse(it) }
        // The label is used only when the action has a URL. A missing action, a missing URL or a
        // missing label all give "Watch Video", so this title is never null, even when uri is
        // null.
        val displayTitle = inline?.takeIf { it.url != null }?.label ?: "Watch Video"
        return ComponentData.Standard(
            InlineAmbientComponentDetail(
                imageAspectRatio,
                contentRef,
                "" + hashCode() + sectionIndex,
                isVerticalVideo,
                uri,
                displayTitle,
                onlyShowAmbient,
                inlineClicked,
                isMuted,
                useSotSize,
                videoAutoPlayType,
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * Returns null when the tag lacks an id or name. Otherwise the detail is keyed by the tag id
     * and marked with InterestTagFeature.
     */
    fun InterestTagComponentData.toInterestTagSection(
        updatesToken: Updates?,
        metadataTags: List<String>
    ): ComponentData? {
        val interestTag = toInterestTag() ?: return null
        val detail = InterestTagComponentDetail(
            interestTag.id,
            ContentRef.Tagged(interestTag),
            metadataTags,
            updates = updatesToken.toUpdates()
        )
        return ComponentData.Standard(detail, featureMapOf(InterestTagFeature))
    }

    /**
     * Builds an alert banner from the badge, first inline action, first DATE tag, interest tag and
     * tap URI; a missing title or description becomes an empty string.
     */
    fun BreakingNews.mapBreakingNews(
        updatesToken: Updates?,
        metadataTags: List<String>
    ): ComponentData {
        // "badge:weatherAlert" and "badge:weatherAlerts" are distinct cases; any other type,
        // including a missing badge, is shown as breaking news.
        val alertType = when (style.badge?.type) {
            "badge:developingNews" -> BreakingNewsComponentDetail.Badge.DEVELOPING_NEWS
            "badge:weatherAlert" -> BreakingNewsComponentDetail.Badge.WEATHER_ALERT
            "badge:weatherAlerts" -> BreakingNewsComponentDetail.Badge.WEATHER_ALERTS
            else -> BreakingNewsComponentDetail.Badge.BREAKING_NEWS
        }
        // An inline action without a URL is dropped, so action is null when the first inline entry
        // has no URL.
        val action = actions?.inline?.firstOrNull()?.let { inline ->
            inline.url?.let { ActionItem(it, inline.label, inline.icon) }
        }
        // Only the first DATE tag is shown; without one the timestamp is an empty string.
        val timestamp = detailTags
            .firstOrNull { DetailTagType.DATE == it.type.toDetailTagType() }
            ?.toDisplayString() ?: ""
        // Null when there is no interest or it lacks an id or name.
        val tag = interest?.toInterestTag()
        val tapAction = actions?.tap?.uri?.let { Uri.parse(it) }
        return ComponentData.Standard(
            BreakingNewsComponentDetail(
                title.orEmpty(),
                alertType,
                description.orEmpty(),
                action,
                timestamp,
                tag,
                tapAction,
                metadataTags,
                updates = updatesToken.toUpdates()
            )
        )
    }

    fun Badge.mapBadge(
        sectionIndex: Int,
        updatesToken: Updates?,
        metadataTags: List<String>
    ): ComponentData {
        // Only the first "style:" tag counts: tags ["style:pinned", "style:live"] give PINNED, and
        // an unknown or missing style gives UNKNOWN.
        val style = when (tags.firstOrNull { it.startsWith("style:") }) {
            "style:breakingNews" -> BadgeComponentDetail.Style.BREAKING_NEWS
            "style:live" -> BadgeComponentDetail.Style.LIVE
            "style:pinned" -> BadgeComponentDetail.Style.PINNED
            else -> BadgeComponentDetail.Style.UNKNOWN
        }
        // The id joins hashCode and section index, and the badge's own tags come before the
        // section's.
        return ComponentData.Standard(
            BadgeComponentDetail(
                hashCode().toString().plus(sectionIndex),
                text,
                style,
                tags + metadataTags,
                updates = updatesToken.toUpdates()
            )
        )
    }

    fun WeatherData.mapWeather(
        updatesToken: Updates?,
        metadataTags: List<String>
    ): ComponentData {
        // Any value other than "daily", including null, is treated as hourly.
        val forecastType = when (forecastType) {
            "daily" -> ForecastType.DAILY
            "hourly" -> ForecastType.HOURLY
            else -> ForecastType.HOURLY
        }
        // The tap URI and the first inline action are handled as in the breaking news mapper.
        val tapActionUri = actions?.tap?.uri?.let { Uri.parse(it) }
        val action = actions?.inline?.firstOrNull()?.let { inline ->
            inline.url?.let { ActionItem(it, inline.label, inline.icon) }
        }
        // The weather article placement value becomes a reference typed as WeatherPlacement, and a
        // missing date string becomes empty.
        return ComponentData.Standard(
            WeatherComponentDetail(
                forecastType,
                tapActionUri,
                action,
                ContentRef.ContentReference(WeatherPlacement::class.java, weatherArticlePlacement),
                metadataTags,
                dateTime.orEmpty(),
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * Each entry shows its first DATE tag twice, in the short time layout and the time-zone
     * variant. The date flag comes from hasDateTag, so a DATE tag with an unparsable value can
     * still yield display text while the flag is false.
     */
    fun Blog.mapBlog(
        updatesToken: Updates?,
        metadataTags: List<String>
    ): ComponentData {
        val blogEntries = entries.map { blogPost ->
            val dateTag = blogPost.detailTags.firstOrNull { DetailTagType.DATE == it.type.toDetailTagType() }
            BlogComponentDetail.Entry(
                blogPost.headline,
                dateTag?.let { formatDetailTag(it) } ?: "",
                dateTag?.let { formatDetailTag(it, DateFormat.SHORT_HOUR_MINUTES_AM_PM_TIMEZONE) } ?: "",
                blogPost.detailTags.hasDateTag(),
                blogPost.isHighlighted,
                blogPost.actions?.tap?.uri?.let { Uri.parse(it) }
            )
        }
        // The blog is live only when its badge type is exactly "badge:live".
        val isLive = "badge:live" == style.badge?.type
        // The card action, card URI and inline action all come from the same actions object; a
        // missing object leaves all three null.
        val action = actions?.toCardAction()
        val cardUri = actions?.tap?.uri?.let { Uri.parse(it) }
        val inlineAction = actions?.inline?.firstOrNull()?.let { inline ->
            inline.url?.let { ActionItem(it, inline.label, inline.icon) }
        }
        val contentRef = ContentRef.ContentReference(LiveBlog::class.java, id)
        val image = thumbnail?.toImage()
        val ratio = (style.aspectRatio ?: "").toAspectRatio()
        val updates = updatesToken.toUpdates()
        val affiliateDisclosure = disclosure.toDisclosure()
        // A tag without display text is kept as an empty string, so stats keeps one entry per
        // detail tag.
        val stats = detailTags?.map { detailTagText(it, ContentType.BLOG) ?: "" } ?: emptyList()
        // Missing metadata gives an empty list.
        val relevantTags = metadata?.map { it.toContentMetadataTag() } ?: emptyList()
        return ComponentData.Standard(
            BlogComponentDetail(
                id,
                title,
                blogEntries,
                lead,
                isLive,
                action,
                cardUri,
                inlineAction,
                contentRef,
                metadataTags,
                image,
                ratio,
                updates = updates,
                affiliateDisclosure = affiliateDisclosure,
                stats = stats,
                relevantTags = relevantTags
            )
        )
    }

    fun PlaylistEntry.mapPlaylistEntry(
        sectionIndex: Int,
        updatesToken: Updates?
    ): ComponentData? {
        // An entry without a title is dropped, so the caller gets null.
        val displayName = title ?: return null
        val entryId = "" + hashCode() + sectionIndex
        val image = thumbnail?.toImage()
        val durationBadge = duration?.let { DurationBadge(it) }
        // A missing date gives an empty timestamp rather than null.
        val timestamp = date?.let { DateFormatter.formatDate(it) } ?: ""
        // Without a tap URI the action is Uri.EMPTY, never null.
        val action = actions?.tap?.uri?.let { Uri.parse(it) } ?: Uri.EMPTY
        val mediaContentRef = content?.let {
            // Only content typed exactly "video" points at a VideoItem; any other type, including
            // null, points at an Article.
            ContentRef.ContentReference(if (it.type == "video") VideoItem::class.java else Article::class.java, it.id)
        } ?: ContentRef.Empty
        // A ratio that is not a fixed crop gives null rather than a default.
        val previouslyWatchedType = aspectRatio?.toAspectRatio() as? AspectRatio.Crop
        return ComponentData.Standard(
            PlaylistEntryComponentDetail(
                entryId,
                displayName,
                image,
                durationBadge,
                timestamp,
                action,
                mediaContentRef,
                previouslyWatchedType,
                tags,
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * Takes the first DATE tag's text in lower case and the first LABEL tag's raw value; either is
     * null when no such tag exists.
     */
    fun ProgramEntry.mapProgramEntry(
        sectionIndex: Int,
        updatesToken: Updates?
    ): ComponentData {
        // Lower-casing turns a suffix such as "PM" into "pm" for display.
        val timeDate = detailTags
            ?.firstOrNull { DetailTagType.DATE == it.type.toDetailTagType() }
            ?.toDisplayString()
            ?.lowercase()
        val label = detailTags
            ?.firstOrNull { DetailTagType.LABEL == it.type.toDetailTagType() }
            ?.value
        // The id falls back to hashCode joined with the section index, a missing title becomes
        // empty, and the boolean is true for every entry except the one at index 0.
        return ComponentData.Standard(
            ProgramEntryComponentDetail(
                id ?: ("" + hashCode() + sectionIndex),
                title ?: "",
                badge?.text,
                timeDate,
                label,
                sectionIndex != 0,
                updates = updatesToken.toUpdates()
            )
        )
    }

    fun Podcast.mapPodcastEpisode(
        updatesToken: Updates?
    ): ComponentData {
        // A missing body yields an empty description and an empty link list.
        val description = body?.description ?: ""
        val episodeTitle = title ?: ""
        // Links without a url are dropped.
        val links = body?.links?.mapNotNull { it.url } ?: emptyList()
        // The tap URI is null when the podcast has no tap action.
        val uri = actions?.tap?.uri?.let { Uri.parse(it) }
        // Dropped, Podcast2 has no place for them: body.credits, body.media and the links' titles.
        val episode = Podcast2(id, episodeTitle, description, emptyList(), links, emptyList(), uri)
        // The detail and the loaded episode share the component id.
        return ComponentData.Standard(
            PodcastEpisodeComponentDetail(
                id,
                ContentRef.Loaded(episode),
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * For example, hashCode 42 at index 0 gives the id "420". The third argument is always an
     * empty list.
     */
    fun ShopEmbed.mapShopEmbed(
        sectionIndex: Int,
        updatesToken: Updates?
    ): ComponentData {
        // The same id is used for both the product reference and the outer detail.
        val componentId = "" + hashCode() + sectionIndex
        // Dropped, the detail only points at its product by class and id: title, brand, subtitle,
        // thumbnails, disclaimers, categories, dates, badge, price, affiliateLink, buttonLabel,
        // description, ctaText, offers, aspectRatio and isVertical.
        return ComponentData.Standard(
            ShopEmbedComponentDetail(
                componentId,
                ContentRef.Item(ShopEmbedComponentDetail.Product::class.java, componentId),
                emptyList(),
                updates = updatesToken.toUpdates()
            )
        )
    }

    fun ArticleEmbedResources.mapArticleEmbedResources(
        updatesToken: Updates?
    ): ComponentData {
        // A missing resource list gives no links. A resource without a URL is still kept, with
        // Uri.parse of an empty string, and a missing label becomes empty.
        val links = (resources ?: emptyList()).map { resource ->
            ArticleEmbedLink(
                resource.label ?: "",
                Uri.parse(resource.url ?: "")
            )
        }
        // The id is the receiver's hashCode alone, without a section index.
        return ComponentData.Standard(
            ArticleEmbedResourcesDetail(
                hashCode().toString(),
                lead ?: "",
                links,
                tags,
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * Without content the reference is Empty, and without a tap URI the action is Uri.EMPTY.
     */
    fun ArticleEmbed.mapArticleEmbed(
        updatesToken: Updates?
    ): ComponentData {
        val reference = content
        val contentReference = if (reference != null) {
            ContentRef.ContentReference(Article::class.java, reference.id)
        } else {
            ContentRef.Empty
        }
        val actionUri = actions?.tap?.uri?.let { Uri.parse(it) } ?: Uri.EMPTY
        // A missing or non-crop ratio falls back to a 16:9 crop.
        val imageAspectRatio = aspectRatio?.let { it.toAspectRatio() as? AspectRatio.Crop }
            ?: AspectRatio.Crop.Ratio16x9
        // The override title is passed only as its text, which is null when no override exists.
        return ComponentData.Standard(
            ArticleEmbedDetail(
                hashCode().toString(),
                contentReference,
                actionUri,
                imageAspectRatio,
                title ?: "",
                tags,
                overrideTitle?.text,
                updates = updatesToken.toUpdates()
            )
        )
    }

    /**
     * The action is kept only when the first inline entry has a URL; the id joins hashCode and
     * section index.
     */
    fun ActionCard.mapActionCard(
        sectionIndex: Int,
        metadataTags: List<String>
    ): ComponentData {
        val action = actions?.inline?.firstOrNull()?.let { inline ->
            inline.url?.let { ActionItem(it, inline.label, inline.icon) }
        }
        return ComponentData.Standard(
            ActionCardComponentDetail(
                hashCode().toString().plus(sectionIndex),
                title.orEmpty(),
                headline.orEmpty(),
                action,
                metadataTags
            )
        )
    }

    /**
     * Dark styling applies only when the style is exactly "style:dark"; missing attributes give
     * the light style.
     */
    fun AiringLiveNow.mapAiringLiveNow(
        updatesToken: Updates?
    ): ComponentData = ComponentData.Standard(
        AiringLiveNowDetail(
            id,
            title,
            thumbnail?.toImage(),
            attributes?.style == "style:dark",
            updates = updatesToken.toUpdates()
        )
    )

    /**
     * Only a DATE-typed tag gives an air time, in lower case; any other tag type leaves an empty
     * string.
     */
    fun ScheduledAiring.mapScheduledAiring(
        updatesToken: Updates?
    ): ComponentData {
        val airTime = if (detailTag.type.toDetailTagType() == DetailTagType.DATE) {
            detailTag.toDisplayString().lowercase()
        } else {
            ""
        }
        return ComponentData.Standard(
            ScheduledAiringDetail(
                id,
                title,
                airTime,
                attributes?.style == "style:dark",
                updates = updatesToken.toUpdates()
            )
        )
    }
}
