/*
 * Builds the delimited detail-tag line for cards as an AnnotatedString. Tags go from a card's
 * detailTags into joinTags, which drops blank entries, colors recent relative-time tags through
 * datePaint and joins the results with a delimiter. A tag counts as recent when it mentions
 * minutes ago, at most three hours ago, or ends with "Just Now".
 */
package app.components.unified

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.cards2.ContentBlock
import details.CoreComponent

/**
 * find is used with this pattern, so a match may sit anywhere inside the tag, e.g. "Updated 2
 * hours ago". Matching is case-sensitive, so "2 Hours ago" does not match.
 */
private val RELATIVE_DATE_PATTERN =
    Regex("""(\d+)\s+(hour|hours|minute|minutes)\s+ago""")

/**
 * The map is lazy, so nothing is built until the sequence is consumed, e.g. by toList in joinTags.
 */
fun Sequence<String>.datePaint(color: Color): Sequence<AnnotatedString> {
    return map { buildDateAnnotation(color, it) }
}

// Colors only recent relative dates; other tags stay plain.
private fun buildDateAnnotation(color: Color, it: String): AnnotatedString {
    return when {
        isRecentRelativeTime(it) -> buildAnnotatedString {
            withStyle(SpanStyle(color = color))
            { append(it) }
        }
        else -> AnnotatedString(it)
    }
}

/**
 * Blank tags are filtered before joining, so ["2 hours ago", " ", "Politics"] with " • " gives "2
 * hours ago • Politics" with the first tag colored and no doubled delimiter.
 */
fun joinTags(tags: List<String>, delimiter: String, color: Color): AnnotatedString {
    val dateReplaced = tags
        .asSequence()
        .filter { it.isNotBlank() }
        .datePaint(color)
        .toList()
    return joinAnnotated(dateReplaced, AnnotatedString(delimiter))
}

/**
 * "45 minutes ago" gives true whatever the number, "5 hours ago" gives false, and text with no
 * match falls back to a case-sensitive "Just Now" suffix check.
 */
private fun isRecentRelativeTime(text: String): Boolean {
    val match = RELATIVE_DATE_PATTERN.find(text)
        ?: return text.endsWith("Just Now")
    // A digit run too long for Int makes toIntOrNull return null, which makes an hour tag not
    // recent.
    val number = match.groupValues[1].toIntOrNull()
    val unit = match.groupValues[2]

    return when {
        unit.contains("minute") -> true
        unit.contains("hour") -> number != null && number <= 3
        else -> false
    }
}

private fun joinAnnotated(
    collection: Iterable<AnnotatedString>,
    separator: AnnotatedString = AnnotatedString(", "),
    prefix: AnnotatedString = AnnotatedString(""),
    postfix: AnnotatedString = AnnotatedString(""),
): AnnotatedString {
    // The counter puts the separator before every element except the first, so one element yields
    // prefix + element + postfix.
    var count = 0
    return buildAnnotatedString {
        append(prefix)
        collection.forEach { element ->
            if (++count > 1) append(separator)
            append(element)
        }
        append(postfix)
    }
}

fun CoreComponent.unifiedDelimitedDetailTags(color: Color): AnnotatedString {
    val tagsText = " • "
    return joinTags(this.detailTags, tagsText, color)
}

/**
 * Only EnhancedCard and GridCard carry detail tags here; any other Card2 yields an empty
 * AnnotatedString.
 */
fun ContentBlock.Card2.unifiedDelimitedDetailTags(color: Color): AnnotatedString {
    return when (this) {
        is ContentBlock.Card2.EnhancedCard -> {
            val delimiter = " • "
            val delimitedTags: AnnotatedString = joinTags(this.detailTags, delimiter, color)
            delimitedTags
        }
        is ContentBlock.Card2.GridCard -> {
            val delimiter = " • "
            val delimitedTags: AnnotatedString = joinTags(this.detailTags, delimiter, color)
            delimitedTags
        }
        else -> {
            AnnotatedString("")
        }
    }
}
