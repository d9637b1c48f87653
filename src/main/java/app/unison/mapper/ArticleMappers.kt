/*
 * Converts raw schema strings and styles into the content model's aspect ratios, contributor
 * roles, link and date types, heading levels, placement sides, access gates and text formats. Each
 * function is a standalone lookup. Unmatched input yields null, except in resolveGate, which falls
 * back to UNGATED. toAspectRatioType hands unknown strings to parseCropSize, and resolveGate runs
 * toAccessGate over a list. Matching is exact and case-sensitive everywhere except for access
 * gates, which ignore case.
 */
package app.unison.mapper

import app.schema.AspectRatioValue
import app.schema.DateValue
import app.schema.HeadingLevelValue
import app.schema.SemanticValue
import app.schema.TeamAssemblyEvent
import app.schema.TextStyle
import app.schema.title
import app.content.AccessGate
import app.content.AspectRatio
import app.content.ContributorRole
import app.content.DateType
import app.content.HeadingLevel
import app.content.LinkType
import app.content.PlacementSide
import app.content.TextFormat

/**
 * Named ratios are checked first, and any other string is parsed as a custom size. For example,
 * "7x5" becomes Custom(7, 5).
 */
internal fun toAspectRatioType(aspectRatio: String): AspectRatio? = when {
    aspectRatio == AspectRatioValue.CROP_16x9.value -> AspectRatio.Crop.Ratio16x9
    aspectRatio == AspectRatioValue.CROP_9x16.value -> AspectRatio.Crop.Ratio9x16
    aspectRatio == AspectRatioValue.CROP_5x2.value -> AspectRatio.Crop.Ratio5x2
    aspectRatio == AspectRatioValue.CROP_4x1.value -> AspectRatio.Crop.Ratio4x1
    aspectRatio == AspectRatioValue.CROP_4x3.value -> AspectRatio.Crop.Ratio4x3
    aspectRatio == AspectRatioValue.CROP_3x4.value -> AspectRatio.Crop.Ratio3x4
    aspectRatio == AspectRatioValue.CROP_3x2.value -> AspectRatio.Crop.Ratio3x2
    aspectRatio == AspectRatioValue.CROP_3x1.value -> AspectRatio.Crop.Ratio3x1
    aspectRatio == AspectRatioValue.CROP_2x3.value -> AspectRatio.Crop.Ratio2x3
    aspectRatio == AspectRatioValue.CROP_2x1.value -> AspectRatio.Crop.Ratio2x1
    aspectRatio == AspectRatioValue.CROP_1x1.value -> AspectRatio.Crop.Ratio1x1
    // CROP_1x1 and CROP_SQUARE are two schema spellings for the same Ratio1x1 result.
    aspectRatio == AspectRatioValue.CROP_SQUARE.value -> AspectRatio.Crop.Ratio1x1
    aspectRatio == AspectRatioValue.CROP_FIT.value -> AspectRatio.FIT
    else -> parseCropSize(aspectRatio)
}

/**
 * The same lookup in the receiver form the card, image and component mappers call.
 */
@JvmName("stringToAspectRatioType")
internal fun String.toAspectRatioType(): AspectRatio? = toAspectRatioType(this)

/**
 * AUTHOR and WRITER both map to WRITER. Any contribution not listed gives null rather than a
 * default role.
 */
internal fun toContributorRole(contribution: String): ContributorRole? = when (contribution) {
    title.AUTHOR.value, title.WRITER.value -> ContributorRole.WRITER
    title.PHOTOGRAPHER.value -> ContributorRole.PHOTOGRAPHER
    title.VIDEOGRAPHER.value -> ContributorRole.VIDEOGRAPHER
    title.INTERVIEWER.value -> ContributorRole.INTERVIEWER
    title.EDITOR.value -> ContributorRole.EDITOR
    title.PRODUCER.value -> ContributorRole.PRODUCER
    title.ILLUSTRATOR.value -> ContributorRole.ILLUSTRATOR
    title.ARTIST.value -> ContributorRole.ARTIST
    title.RESEARCHER.value -> ContributorRole.RESEARCHER
    title.CREATOR.value -> ContributorRole.CREATOR
    else -> null
}

/**
 * Only the relative and absolute semantics are recognised, and everything else is null.
 */
internal fun toSemanticType(semantic: String): LinkType? = when (semantic) {
    SemanticValue.RELATIVE.value -> LinkType.Relative
    SemanticValue.ABSOLUTE.value -> LinkType.Absolute
    else -> null
}

/**
 * Only these three date values are recognised. Callers get null for anything else.
 */
internal fun toDateType(value: String): DateType? = when (value) {
    DateValue.MODIFIED.value -> DateType.Modified
    DateValue.PUBLICATION.value -> DateType.Publication
    DateValue.ISO.value -> DateType.Iso
    else -> null
}

/**
 * The parameter is nullable, so callers can pass an absent attribute directly. Anything unmatched
 * yields null.
 */
internal fun toTitleLevel(s: String?): HeadingLevel? = when {
    s == HeadingLevelValue.TITLE1.value -> HeadingLevel.Title1
    s == HeadingLevelValue.TITLE2.value -> HeadingLevel.Title2
    s == HeadingLevelValue.TITLE3.value -> HeadingLevel.Title3
    s == HeadingLevelValue.SUBHEADLINE.value -> HeadingLevel.SubHeadline
    s == HeadingLevelValue.HEADLINE.value -> HeadingLevel.Headline
    else -> null
}

/**
 * These are literal, case-sensitive comparisons, so "Leading" does not match and returns null.
 */
internal fun toAlignment(s: String?): PlacementSide? = when {
    s == "leading" -> PlacementSide.LEADING
    s == "trailing" -> PlacementSide.TRAILING
    else -> null
}

// Picks the recognised gate with the lowest priority value, UNGATED when none is recognised.
internal fun resolveGate(value: List<String>): AccessGate =
    value.asSequence()
        .map { toAccessGate(it) }
        .filterNotNull()
        .sortedBy { it.priority }
        .firstOrNull() ?: AccessGate.UNGATED

/**
 * Comparisons ignore case, so "METERED" and "metered" both give METERED.
 */
internal fun toAccessGate(it: String): AccessGate? = when {
    it.equals(TeamAssemblyEvent.GATED_REQUIRES_ENTITLEMENTS.value, ignoreCase = true) -> AccessGate.REQUIRES_ENTITLEMENTS
    it.equals(TeamAssemblyEvent.GATED_REQUIRES_LOGIN.value, ignoreCase = true) -> AccessGate.REQUIRES_LOGIN
    it.equals(TeamAssemblyEvent.METERED.value, ignoreCase = true) -> AccessGate.METERED
    it.equals(TeamAssemblyEvent.UNGATED.value, ignoreCase = true) -> AccessGate.UNGATED
    else -> null
}

// Parses a custom "WIDTHxHEIGHT" ratio; both sides must be positive integers.
internal fun parseCropSize(s: String): AspectRatio? {
    // Rejecting strings without "x" here guarantees that the split below yields two parts, so
    // parts[1] cannot go out of range.
    if (s.isBlank() || !s.contains("x")) return null
    // With limit 2, "16x9x2" splits into "16" and "9x2". The second part then fails integer
    // parsing and the result is null.
    val parts = s.split("x", limit = 2)
    // Unparsable sides become -1 so that the positivity check rejects them. "x5" gives an empty
    // width, and "0x5" and "-3x4" also fail.
    val width = parts[0].toIntOrNull() ?: -1
    val height = parts[1].toIntOrNull() ?: -1
    return if (width > 0 && height > 0) AspectRatio.Crop.Custom(width, height) else null
}

/**
 * The expression body has no else branch, so every TextStyle must be listed here. SmallCaps is
 * mapped to LOWERCASE.
 */
internal fun TextStyle.toTextStyle() = when (this) {
    TextStyle.Uppercase -> TextFormat.UPPERCASE
    TextStyle.SmallCaps -> TextFormat.LOWERCASE
    TextStyle.Underline -> TextFormat.UNDERLINE
    TextStyle.Bold -> TextFormat.BOLD
    TextStyle.Italic -> TextFormat.ITALIC
    TextStyle.Strikethrough -> TextFormat.STRIKETHROUGH
}
