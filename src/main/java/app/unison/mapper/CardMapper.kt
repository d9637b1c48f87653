/*
 * Turns raw Card, GroupCardSection and DetailTag objects into the app's card models and feed
 * items. Card.toFeedItem picks one of five builders by the string from s(). Each builder pairs a
 * card model with a layout from b().toLayout() and a link, and group cards recurse into their
 * nested cards through toFeedItems. Regular and enhanced cards take their aspect ratio, badges,
 * tags and boolean flags from the b() attributes, combined with string tags such as
 * "behavior:autoplay". Detail tags become display text through detailTagText, which sends dates to
 * relative or formatted output and counts to pluralize. No state is shared between calls, but
 * formatRelativeTime reads the clock each time it runs.
 */
package app.unison.mapper

import android.net.Uri
import android.text.format.DateUtils
import app.cards2.AspectRatio
import app.cards2.CardStyle
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.ContentType
import app.cards2.LayoutType
import app.cards2.MediaBadge
import app.cards2.StateBadge
import app.cards2.StateBadgeType
import app.cards2.contentTypeOf
import app.content.AbstractContent
import app.content.ContentAccessType
import app.content.Content2
import app.content.DurationBadge
import app.content.FacetType
import app.content.GalleryBadge
import app.content.GroupCardSection2
import app.content.InterestModule
import app.content.MetadataTag2
import app.content.AspectRatio as Ratio
import app.content.TagAction
import app.content.toContentReference
import app.dates.DateFormatOption as DateStyle
import app.dates.DateFormatter
import app.dates.dateFormatFor
import app.dates.parseDateStyle
import app.detailtag.DetailTagFormat
import app.detailtag.DetailTagType
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.Content
import com.evtetec.api.unison.raw.Thumbnail
import com.evtetec.api.unison.raw.prinotia.Attributes
import com.evtetec.api.unison.raw.prinotia.Card
import com.evtetec.api.unison.raw.prinotia.ContentStateBadge
import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.evtetec.api.unison.raw.prinotia.GroupCardSection
import com.evtetec.api.unison.raw.prinotia.MetadataTag
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun Card.toCardSection(): GroupCardSection2 {
    // A non-null j() replaces the whole section, so none of the card's own fields below are read
    // in that case.
    val sectionOverride = j()
    if (sectionOverride != null) {
        return sectionOverride.toGroupSection()
    }

    val bannerAction = a()?.let { it.mapActions() }
    val primaryText = p()
    val secondaryText = q()
    val image = r()?.let { it.toImage() }
    val logo = n()?.toThumbnailImage()
    val placement = toAlignment(l())

    // The sixth slot, which toGroupSection fills from b()?.toAvailabilityBadge(), stays null for a
    // section built from the card's own fields.
    return GroupCardSection2(
        bannerAction,
        primaryText,
        secondaryText,
        image,
        logo,
        null,
        placement,
        null
    )
}

fun GroupCardSection.toGroupSection(): GroupCardSection2 {
    // The arguments follow the same slot order as toCardSection, with d()?.a() in the slot that
    // toCardSection fills from n().
    return GroupCardSection2(
        a()?.let { it.mapActions() },
        e(),
        f(),
        g()?.let { it.toImage() },
        d()?.a()?.let { it.toImage() },
        b()?.toAvailabilityBadge(),
        toAlignment(c()),
        null
    )
}

// Cards without a title are left out of the group feed.
internal fun toFeedItems(cards: List<Card>?): List<ComponentData.ImageComponentData?> {
    // A null list gives an empty list, and filtered cards are dropped rather than kept as nulls.
    // toFeedItem can still return null for an unknown s(), so the result may contain null entries.
    return cards
        ?.asSequence()
        ?.filter { !it.p().isNullOrBlank() }
        ?.map { it.toFeedItem() }
        ?.toList()
        ?: emptyList()
}

/**
 * The default index Int.MIN_VALUE passes the index <= 2 check in the regular and enhanced
 * builders. A card built without an index and tagged "style:takeover" is therefore treated as a
 * lead.
 */
fun Card.toFeedItem(
    index: Int = Int.MIN_VALUE,
    tags: List<String> = emptyList(),
    context: Map<String, Any?> = emptyMap(),
    updates: Updates? = null
): ComponentData.ImageComponentData? {
    // The match is exact and case-sensitive, so a null or unlisted value of s() yields null rather
    // than a fallback card.
    return when (s()) {
        "groupPlaceholder" -> toGroupPlaceholderFeedItem(tags, updates)
        "condensed" -> toCondensedFeedItem(tags, context, updates)
        "group" -> toGroupFeedItem(tags, updates)
        "regular" -> toRegularFeedItem(index, tags, context, updates)
        "enhanced" -> toEnhancedFeedItem(index, tags, context, updates)
        else -> null
    }
}

fun Card.toGroupFeedItem(
    tags: List<String>,
    updates: Updates?
): ComponentData.ImageComponentData {
    // The group and placeholder builders always link through toContentRef. They never use
    // resolveCardLink, so behaviour tags do not change their link.
    return ComponentData.ImageComponentData(
        card = toGroupCardModel(tags, updates),
        layout = b().toLayout(),
        link = e()?.toContentRef() ?: Content2.Empty
    )
}

fun Card.toGroupPlaceholderFeedItem(
    tags: List<String>,
    updates: Updates?
): ComponentData.ImageComponentData {
    return ComponentData.ImageComponentData(
        card = toGroupPlaceholderCardModel(tags, updates),
        layout = b().toLayout(),
        link = e()?.toContentRef() ?: Content2.Empty
    )
}

fun Card.toRegularFeedItem(
    index: Int,
    tags: List<String>,
    context: Map<String, Any?>,
    updates: Updates?
): ComponentData.ImageComponentData {
    val layout = b().toLayout()
    // This gives a ratio only for IMMERSIVE layouts. For other layouts it is null, and the card
    // model falls back to buildTitleStyle's 2:1 preset.
    val overrideAspectRatio = toImmersiveTitleStyle(layout)
    // resolveCardLink returns null when e() is null or yields no reference, and Content2.Empty
    // then stands in as the link.
    val link = resolveCardLink(this, tags) ?: Content2.Empty

    return ComponentData.ImageComponentData(
        card = toRegularCardModel(index, overrideAspectRatio, tags, context, updates),
        layout = layout,
        link = link,
        value = b()?.b() ?: emptyMap()
    )
}

fun Card.toEnhancedFeedItem(
    index: Int,
    tags: List<String>,
    context: Map<String, Any?>,
    updates: Updates?
): ComponentData.ImageComponentData {
    val layout = b().toLayout()
    val overrideAspectRatio = toImmersiveTitleStyle(layout)
    val link = resolveCardLink(this, tags) ?: Content2.Empty

    return ComponentData.ImageComponentData(
        card = toEnhancedCardModel(index, tags, overrideAspectRatio, context, updates),
        layout = layout,
        link = link,
        value = b()?.b() ?: emptyMap()
    )
}

fun Card.toCondensedFeedItem(
    tags: List<String>,
    context: Map<String, Any?>,
    updates: Updates?
): ComponentData.ImageComponentData {
    // Unlike the group builders, condensed items also pass the b()?.b() map as value, defaulting
    // to an empty map.
    return ComponentData.ImageComponentData(
        card = toCondensedCardModel(tags, context, updates),
        layout = b().toLayout(),
        link = e()?.toContentRef() ?: Content2.Empty,
        value = b()?.b() ?: emptyMap()
    )
}

fun Card.toGroupCardModel(
    tags: List<String> = emptyList(),
    updates: Updates? = null
): ContentBlock.Card2.BannerCard {
    // Nested cards from d() go through toFeedItem with its defaults: no tags, no updates and index
    // Int.MIN_VALUE.
    return ContentBlock.Card2.BannerCard(
        k(),
        toFeedItems(d()),
        toCardSection(),
        i()?.toGroupSection(),
        b()?.toPrismConfiguration(),
        tags,
        updates = updates.toUpdates()
    )
}

fun Card.toGroupPlaceholderCardModel(
    tags: List<String>,
    updates: Updates?
): ContentBlock.Card2.CardGroupPlaceholder {
    return ContentBlock.Card2.CardGroupPlaceholder(
        k(),
        groupLink(b()),
        toCardSection(),
        i()?.toGroupSection(),
        t() ?: "",
        tags,
        updates = updates.toUpdates(),
        content = if (tags.contains("style:interestModule")) {
            InterestModule.Count2().toContentReference()
        } else {
            Content2.Empty
        }
    )
}

fun Card.toRegularCardModel(
    index: Int = Int.MIN_VALUE,
    cardStyleOverride: AspectRatio? = null,
    tags: List<String> = emptyList(),
    context: Map<String, Any?> = emptyMap(),
    updates: Updates? = null
): ContentBlock.Card2.GridCard {
    val metadata = b()
    val columnWidth = metadata?.l().toColumnWidth()
    // cardStyleOverride is non-null only for IMMERSIVE layouts, so other layouts get the default
    // ratio with a 2:1 preset.
    val aspectRatio = cardStyleOverride ?: buildTitleStyle(this)

    val typeRaw = e()?.b()
    val type = contentTypeOf(typeRaw)

    val badgeObject = c()
    val badge = badgeObject?.toAvailabilityBadge()

    // The duration tag is taken out of the detail tags only when the attributes' g() is exactly
    // true; a null b() counts as false.
    val hasDurationBadge = metadata?.g() == true
    val detailTags = h()

    val duration = if (hasDurationBadge) {
        // Only the first tag whose f() maps to DURATION is used; later DURATION tags stay in the
        // list.
        detailTags?.firstOrNull { it.f().toDetailTagType() == DetailTagType.DURATION }
    } else {
        null
    }

    val detailTagsList = if (hasDurationBadge) {
        // The filter relies on equality, so it removes every tag equal to the chosen one. When no
        // duration tag exists, duration is null and every tag is kept.
        detailTags?.filter { it != duration }
    } else {
        detailTags
    }

    val tagObjects = o()
    val tags2 = tagObjects?.map { toMetadataTag(it) }.orEmpty()

    // Cards at indices up to 2, or built with the default index, gain an extra
    // "style:takeover:lead" tag; the plain tags list is still what the behaviour checks read.
    val allTags = if (tags.contains("style:takeover") && index <= 2) {
        tags.plus("style:takeover:lead")
    } else {
        tags
    }

    // The arguments are positional. The subscription flag is true only when the availability badge
    // reports SUBSCRIPTION_REQUIRING, and the inline-playable and autoplay flags are set by either
    // attributes k()/c() or the matching behaviour tag.
    return ContentBlock.Card2.GridCard(
        k(),
        p() ?: "",
        "",
        type,
        detailTagsList?.map { detailTagText(it, type) ?: "" } ?: emptyList(),
        Uri.parse(a()?.c()?.a() ?: ""),
        g()?.a().toBadgeType(),
        CardStyle(
            columnWidth = columnWidth,
            aspectRatio = (metadata?.n() ?: "").toAspectRatioType()
        ),
        r()?.let { it.toImage() },
        tags2,
        false,
        false,
        pickThumbnailUrl(n()) ?: "",
        badge,
        a()?.let { it.mapActions() },
        badge?.availabilityBadgeType == ContentAccessType.SUBSCRIPTION_REQUIRING,
        aspectRatio,
        metadata?.q() == true,
        metadata?.j() == true,
        metadata?.p() == true,
        metadata?.e() == true,
        metadata?.i() == true,
        metadata?.k() == true || tags.isInlinePlayable(),
        metadata?.c() == true || tags.isAutoplay(),
        metadata?.r() == true,
        tags.isSticky(),
        duration?.e()?.let { DurationBadge(it) },
        toGalleryCount(e()?.b(), tags2),
        toStateBadge(f()),
        allTags,
        context,
        updates.toUpdates()
    )
}

fun Card.toEnhancedCardModel(
    index: Int,
    tags: List<String>,
    cardStyleOverride: AspectRatio?,
    context: Map<String, Any?>,
    updates: Updates?
): ContentBlock.Card2.EnhancedCard {
    // Unlike the grid card, no duration badge is split out here: every detail tag from h() is
    // shown as text.
    val metadata = b()
    val columnWidth = metadata?.l().toColumnWidth()
    val aspectRatio = cardStyleOverride ?: buildTitleStyle(this)

    val type = contentTypeOf(e()?.b())
    val badge = c()?.toAvailabilityBadge()

    val tagObjects = o()
    val tags2 = tagObjects?.map { toMetadataTag(it) } ?: emptyList()

    val allTags = if (tags.contains("style:takeover") && index <= 2) {
        tags.plus("style:takeover:lead")
    } else {
        tags
    }

    // Passing b() to toBadgeType lets attributes whose k() is true turn any badge other than
    // image, photo or photo gallery into VIDEO; regular and condensed cards do not get this.
    return ContentBlock.Card2.EnhancedCard(
        k(),
        p() ?: "",
        "",
        type,
        h()?.map { detailTagText(it, type) ?: "" } ?: emptyList(),
        Uri.parse(a()?.c()?.a() ?: ""),
        g()?.a().toBadgeType(b()),
        CardStyle(
            columnWidth = columnWidth,
            aspectRatio = (metadata?.n() ?: "").toAspectRatioType()
        ),
        r()?.let { it.toImage() },
        tags2,
        false,
        false,
        pickThumbnailUrl(n()) ?: "",
        badge,
        a()?.let { it.mapActions() },
        badge?.availabilityBadgeType == ContentAccessType.SUBSCRIPTION_REQUIRING,
        aspectRatio,
        metadata?.q() == true,
        metadata?.j() == true,
        metadata?.k() == true || tags.isInlinePlayable(),
        metadata?.r() == true,
        autoplay = metadata?.c() == true || tags.isAutoplay(),
        inlineInteractive = metadata?.p() == true,
        tapToPlayInline = metadata?.e() == true,
        displayProgress = metadata?.i() == true,
        description = q() ?: "",
        video = e()?.a(),
        counter = toGalleryCount(e()?.b(), tags2),
        stateBadge = toStateBadge(f()),
        tags = allTags,
        context = context,
        updates = updates.toUpdates()
    )
}

fun Card.toCondensedCardModel(
    tags: List<String>,
    context: Map<String, Any?>,
    updates: Updates?
): ContentBlock.Card2.CondensedCard {
    // The condensed model carries no image, badges or behaviour flags, only text, type, detail
    // tags, a URI, a media badge and column/aspect style.
    val metadata = b()
    val columnWidth = metadata?.l().toColumnWidth()
    val type = contentTypeOf(e()?.b())

    return ContentBlock.Card2.CondensedCard(
        k(),
        p() ?: "",
        "",
        type,
        h()?.map { detailTagText(it, type) ?: "" } ?: emptyList(),
        Uri.parse(a()?.c()?.a() ?: ""),
        g()?.a().toBadgeType(),
        CardStyle(
            columnWidth = columnWidth,
            aspectRatio = (b()?.n() ?: "").toAspectRatioType()
        ),
        tags,
        context,
        updates.toUpdates()
    )
}

// ==================== Helper Functions ====================

private fun resolveCardLink(card: Card, tags: List<String>): Content2? {
    val metadata = card.b()
    // The link uses toContentLink when the attributes' k() or c() is true, or when the tags
    // include autoplay or inline-playable; otherwise it uses toContentRef.
    val shouldUseContentReference = metadata?.k() == true || metadata?.c() == true || tags.hasPlayableBehavior()
    return if (shouldUseContentReference) {
        card.e()?.toContentLink()
    } else {
        card.e()?.toContentRef()
    }
}

fun Content.toContentLink(): Content2? {
    // toContentRef is called only to check for null. Its result is discarded, and the reference is
    // rebuilt from a() with AbstractContent as its class.
    return if (toContentRef() != null) {
        Content2.Reference(AbstractContent::class.java, a())
    } else {
        null
    }
}

private fun Attributes?.toLayout(): LayoutType {
    return if (this == null) {
        // Missing attributes give IMMERSIVE, the same result as an unrecognised layout name.
        LayoutType.IMMERSIVE
    } else {
        // Any name that is not a LayoutType constant falls back to IMMERSIVE.
        // Locale.ENGLISH keeps the uppercasing stable under locales such as Turkish, where "i"
        // would otherwise map to a dotted capital.
        this.m()?.let { name ->
            LayoutType.values().firstOrNull { it.name == name.uppercase(Locale.ENGLISH) }
        } ?: LayoutType.IMMERSIVE
    }
}

private fun Card.toImmersiveTitleStyle(layout: LayoutType): AspectRatio? {
    return if (layout == LayoutType.IMMERSIVE) {
        // An empty or unrecognised b()?.a() makes toAspectRatioType return null, and Ratio.Default
        // is used instead.
        AspectRatio(
            (b()?.a() ?: "").toAspectRatioType() ?: Ratio.Default,
            Ratio.Preset.Immersive
        )
    } else {
        null
    }
}

private fun buildTitleStyle(it: Card): AspectRatio {
    // The same fallback to Ratio.Default applies, paired with a fixed 2:1 ratio instead of the
    // immersive preset.
    return AspectRatio(
        (it.b()?.a() ?: "").toAspectRatioType() ?: Ratio.Default,
        Ratio.of(2, 1)
    )
}

private fun String?.toBadgeType(attributes: Attributes? = null): MediaBadge {
    // The image, photo and photo gallery strings win even when attributes k() is true. Anything
    // else becomes VIDEO only for "badge:video" or k() == true; for example, a null string with
    // k() true gives VIDEO.
    val type = when (this) {
        "badge:image" -> MediaBadge.Type.IMAGE
        "badge:photo" -> MediaBadge.Type.PHOTO
        "badge:photoGallery" -> MediaBadge.Type.PHOTO_GALLERY
        else -> if (this != "badge:video" && attributes?.k() != true) {
            MediaBadge.Type.NONE
        } else {
            MediaBadge.Type.VIDEO
        }
    }
    return MediaBadge(type = type)
}

private fun toStateBadge(contentStateBadge: ContentStateBadge?): StateBadge {
    // A null badge gives NONE with empty text. An unknown string also gives NONE, but keeps the
    // text from b().
    val type = when (contentStateBadge?.a()) {
        "badge:liveOnThumbnail" -> StateBadgeType.LIVE_ON_THUMBNAIL
        "badge:live" -> StateBadgeType.LIVE
        "badge:liveUpdates" -> StateBadgeType.LIVE_UPDATES
        "badge:developing" -> StateBadgeType.DEVELOPING_NEWS
        "badge:breaking" -> StateBadgeType.BREAKING_NEWS
        "badge:exclusive" -> StateBadgeType.EXCLUSIVE_NEWS
        "badge:liveOnInlineCard" -> StateBadgeType.LIVE_ON_INLINE_CARD
        else -> StateBadgeType.NONE
    }
    return StateBadge(contentStateBadge?.b() ?: "", type)
}

private fun toGalleryCount(type: String?, tags: List<MetadataTag2>?): GalleryBadge? {
    // A badge needs both a tag in the COUNT category and a type string equal to GALLERY's. Only
    // the first COUNT tag is read, and a null title on it gives no badge.
    val count = tags?.find { it.category == FacetType.COUNT.category }
    return if (count != null && type == ContentType.GALLERY.type) {
        count.title?.let { GalleryBadge(it) }
    } else {
        null
    }
}

private fun toMetadataTag(metadataTag: MetadataTag): MetadataTag2 {
    return MetadataTag2(
        tagAction = TagAction(metadataTag.a()?.a(), metadataTag.a()?.b()),
        title = metadataTag.b(),
        category = metadataTag.c()
    )
}

// Prefers the URL of the crop whose id matches the thumbnail's preferred crop.
private fun pickThumbnailUrl(thumbnail: Thumbnail?): String? {
    // Crops are matched only when both d() and b() are present; otherwise the fallback URL from
    // e() is used directly.
    if (thumbnail?.d() != null && thumbnail.b() != null) {
        val crops = thumbnail.b()
        if (crops != null) {
            val match = crops.firstOrNull { it.a() == thumbnail.d() }
            val url = match?.c()
            if (url != null) {
                return url
            }
        }
        // This is reached when no crop id equals d() or the matching crop has no URL.
        return thumbnail.e()
    }
    return thumbnail?.e()
}

private fun List<String>.isSticky(): Boolean {
    return contains("behavior:sticky")
}

private fun List<String>.isAutoplay(): Boolean {
    return contains("behavior:autoplay")
}

private fun List<String>.isInlinePlayable(): Boolean {
    return contains("behavior:inline-playable")
}

private fun List<String>.hasPlayableBehavior(): Boolean {
    return isAutoplay() || isInlinePlayable()
}

private fun String?.toDetailTagType(): DetailTagType {
    // A null type string maps to OTHER, so its tag renders as an empty string in detailTagText.
    return if (this != null)
        DetailTagType.from(this)
    else
        DetailTagType.OTHER
}

fun detailTagText(detailTag: DetailTag, contentType: ContentType): String? {
    // Unlisted types give "", and callers also turn a null into "", so card text lists never hold
    // nulls.
    return when (detailTag.f().toDetailTagType()) {
        // PHOTO tags count from d() no matter the content type, while COUNT tags get a label only
        // for photo, gallery and article content.
        DetailTagType.PHOTO -> pluralize(detailTag.d(), "Photo", "Photos")
        DetailTagType.PUBLICATION,
        DetailTagType.VIDEO,
        DetailTagType.LABEL,
        DetailTagType.DURATION -> detailTag.e()
        DetailTagType.DATE -> detailTag.formatDetailTag(contentType = contentType)
        DetailTagType.COUNT -> formatCountLabel(detailTag.d(), contentType)
        else -> ""
    }
}

fun DetailTag.formatDetailTag(
    default: String = "",
    includeTime: Boolean = true,
    contentType: ContentType = ContentType.OTHER
): String {
    // A null e() returns default as it is, without the "Updated" prefix for blogs.
    val dateValue = e() ?: return default
    val formatted = formatDetailDate(dateValue, default, includeTime)
    // For BLOG content the prefix is added to whatever formatDetailDate returns, including its
    // fallback.
    return if (contentType == ContentType.BLOG) {
        "Updated $formatted"
    } else {
        formatted
    }
}

private fun DetailTag.formatDetailDate(
    dateValue: String,
    fallback: String,
    includeTime: Boolean
): String {
    return try {
        // RELATIVE tags get time-since text; all other tags are formatted in UTC with the pattern
        // from toDateFormat. A ParseException from either branch yields the fallback, and
        // includeTime is not read here.
        if (DetailTagFormat.RELATIVE.format == c()) {
            formatRelativeTime(dateValue) ?: fallback
        } else {
            DateFormatter.format(DateStyle.UTC, toDateFormat(this), dateValue, isWeekdayUpper = false)
        }
    } catch (e: ParseException) {
        fallback
    }
}

internal fun formatRelativeTime(dateValue: String): String? {
    // The value is parsed as UTC, and a null parse result gives null, which the caller turns into
    // its fallback.
    val date = dateFormatFor(DateStyle.UTC).parse(dateValue) ?: return null

    val now = System.currentTimeMillis()
    val diff = now - date.time

    // A 90-second gap falls in the minute-resolution branch, 5 hours in the hour branch, and 30
    // hours gives "1 day ago". From 48 hours on, a "MMM d" date in the device locale is shown, and
    // future dates have a negative gap, which gives "Just Now".
    return when {
        diff < 60_000 -> "Just Now"
        diff < 3_600_000 -> DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.MINUTE_IN_MILLIS).toString()
        diff < 86_400_000 -> DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.HOUR_IN_MILLIS).toString()
        diff < 172_800_000 -> "1 day ago"
        else -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
    }
}

fun toDateFormat(detailTag: DetailTag): DateStyle {
    // Only FORMATTED tags read the style named by b(); a missing or unparsable name, or any other
    // format, uses SHORT_MONTH_DAY_YEAR.
    return if (DetailTagFormat.FORMATTED.format == detailTag.c()) {
        parseDateStyle(detailTag.b()) ?: DateStyle.SHORT_MONTH_DAY_YEAR
    } else {
        DateStyle.SHORT_MONTH_DAY_YEAR
    }
}

fun formatCountLabel(count: Int?, contentType: ContentType): String {
    // Any other content type gets no label, even when a count is present.
    return when (contentType) {
        ContentType.PHOTO, ContentType.GALLERY -> pluralize(count, "Photo", "Photos")
        ContentType.ARTICLE -> pluralize(count, "Article", "Articles")
        else -> ""
    }
}

fun pluralize(count: Int?, singular: String, plural: String): String {
    // A null or zero count gives an empty label, so no "0 Photos" text is shown.
    if (count == null || count == 0) {
        return ""
    }
    // A count of 1 gives "1 Photo" and 5 gives "5 Photos"; any non-zero count at or below 1 takes
    // the singular word.
    return if (count <= 1) {
        "$count $singular"
    } else {
        "$count $plural"
    }
}
