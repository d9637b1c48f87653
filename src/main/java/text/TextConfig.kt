package text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.config.Modifier2
import app.style.ColorStop

/** The text a label shows, with its styled spans; blank text shows nothing. */
data class TextContent(val text: AnnotatedString = AnnotatedString("")) {
    constructor(text: String?) : this(AnnotatedString(text.orEmpty()))

    /** The text without its spans. */
    val plainText: String get() = text.text
}

/**
 * How a label's text is drawn: its colour (the theme's when null), its typography and its
 * attributes (alignment ...).
 */
data class TextConfig(
    val color: ColorStop? = null,
    val textStyle: TextStyleSpec? = null,
    val textAlignment: List<TextAttribute> = emptyList(),
) {
    /** The attributes as the renderer's modifier list. */
    val decorations: List<Modifier2> get() = textAlignment

    /** The typography, the default text style when none is set. */
    val typography: TextStyleSpec get() = textStyle ?: TextStyleSpec.TextStyleHolder(TextStyle.Default)
}

/** The typography of a text. */
sealed interface TextStyleSpec {
    data class TextStyleHolder(val style: TextStyle) : TextStyleSpec
}

/** One attribute of a drawn text: its alignment, its case, or its line limits and ellipsis. */
sealed interface TextAttribute : Modifier2 {
    data class TextAlignment(val textAlign: TextAlign) : TextAttribute

    data class TextCase(val caseTransform: CaseTransform) : TextAttribute {
        fun toCaseTransform(): CaseTransform = caseTransform
    }

    /** Without ellipsis, text past [maxLines] is clipped. */
    data class TextDecoration(
        val ellipsize: Boolean = false,
        val maxLines: Int = Int.MAX_VALUE,
        val minLines: Int = 1,
    ) : TextAttribute
}

enum class CaseTransform { TITLE_CASE, UPPER_CASE, LOWER_CASE }
