/*
 * Builds lazy sequences of FormattedTextSpan from payload link ranges and style ranges. Both
 * functions accept a null list through ItemSequenceUtils.toSequence and skip any entry that lacks
 * a start or a length. Links are also skipped when the URI is missing or blank, and styles are
 * skipped when toTextStyle gives null.
 */
package app.unison.mapper

import app.content.FormattedTextSpan
import app.content.TextFormat
import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import sequence.ItemSequenceUtils

fun List<Link>?.toLinkSpans(): Sequence<FormattedTextSpan> =
    ItemSequenceUtils.toSequence(this).mapNotNull {
        val start = it.start
        val length = it.length
        val link = it.uri?.toString()
        // A URI whose string is whitespace only, such as "  ", counts as blank, so its span is
        // dropped.
        if (start == null || length == null || link == null || link.isBlank()) {
            null
        } else {
            FormattedTextSpan(
                start = start.toInt(),
                length = length.toInt(),
                style = TextFormat.LINK,
                url = link,
            )
        }
    }

fun List<FormattedTextSpanStyle>?.toTextSpanStyles(): Sequence<FormattedTextSpan> =
    ItemSequenceUtils.toSequence(this).mapNotNull {
        val start = it.start
        val length = it.length
        val type = it.style?.toTextStyle()
        // A style that toTextStyle cannot map gives null here, so that entry is skipped rather
        // than given a default style.
        if (start == null || length == null || type == null) {
            null
        } else {
            FormattedTextSpan(
                start = start.toInt(),
                length = length.toInt(),
                style = type,
            )
        }
    }
