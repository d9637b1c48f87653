package app.unison.mapper

import app.content.Badge2
import app.content.BadgeType
import app.content.TextItem
import app.content.TextSpanStyle2
import com.evtetec.api.unison.raw.Badge
import com.evtetec.api.unison.raw.elections.Paragraph
import com.evtetec.api.unison.raw.elections.TextSpanStyle

/**
 * A null list maps to null, not to an empty list. A missing start or length becomes 0.
 */
private fun List<TextSpanStyle>?.toTextSpanStyles() =
    this?.map {
        TextSpanStyle2(
            start = it.c() ?: 0,
            length = it.b() ?: 0,
            type = it.d(),
            color = it.a()?.toColor()
        )
    }

/**
 * Only these three exact keys are known. Anything else, including null, is Unknown. Badges of text
 * and of badge components read their type through it (the card mapper has its own toBadgeType).
 */
internal fun String?.toTextBadgeType() = when (this) {
        "badge:live" -> BadgeType.Status.Live
        "badge:video" -> BadgeType.Media.Video
        "badge:photo" -> BadgeType.Media.Photo
        else -> BadgeType.Unknown
    }

internal fun Badge.toBadge() = Badge2(
    type = d().toTextBadgeType(),
    text = c(),
    iconUrl = a(),
    textColor = b()?.toColor()
)

/**
 * Missing text becomes an empty string. Every other field stays null when absent.
 */
internal fun Paragraph.toParagraph() = TextItem(
    text = g().orEmpty(),
    textStyle = a(),
    anchor = e(),
    backgroundColor = b()?.toColor(),
    leftChip = c()?.toBadge(),
    rightChip = h()?.toBadge(),
    textSpans = f()?.toTextSpanStyles(),
    links = d()?.toLinks()
)
