/*
 * Turns the app's style and layout specs into Compose types. The find and apply helpers scan a
 * modifier list and use the first entry of the wanted subtype. When there is none they fall back
 * to a default, so an earlier entry in the list wins over a later one. The Alignment2 mappers turn
 * one enum into each of the Compose alignment and arrangement forms, and the last two converters
 * unwrap holders with neutral fallbacks.
 */
package app.config

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import layout.Alignment2
import app.style.ColorStop
import app.style.ShapeSpec
import text.CaseTransform
import text.TextAttribute.TextAlignment
import text.TextAttribute.TextCase
import text.TextAttribute.TextDecoration
import text.TextStyleSpec
import text.TextStyleSpec.TextStyleHolder
import app.theme.ShapeDefaults

/**
 * Uses the first ShapeSpec.Spec found and converts it. With none, the theme's default shape is
 * used.
 */
fun List<Modifier2>.findIconShape(): Shape {
    return filterIsInstance<ShapeSpec.Spec>()
        .firstOrNull()
        ?.toShape()
        ?: ShapeDefaults.Default.shape()
}

/**
 * With no TextAlignment in the list, returns TextAlignment(TextAlign.Left). For example, a list
 * holding only a TextDecoration gives left alignment.
 */
fun List<Modifier2>.findTextAlignment(): TextAlignment {
    return filterIsInstance<TextAlignment>().firstOrNull() ?: TextAlignment(TextAlign.Left)
}

/**
 * A Rounded radius is taken as a Dp value, so a radius of 8 gives 8.dp corners. Custom returns its
 * stored shape unchanged.
 */
fun ShapeSpec.Spec.toShape(): Shape {
    return when (this) {
        is ShapeSpec.Spec.Rounded -> RoundedCornerShape(Dp(radius))
        ShapeSpec.Spec.Rectangle -> RectangleShape
        is ShapeSpec.Spec.Custom -> shape
    }
}

/**
 * With no TextDecoration in the list, returns one built from its default arguments.
 */
fun List<Modifier2>.findTextDecoration(): TextDecoration {
    return filterIsInstance<TextDecoration>().firstOrNull() ?: TextDecoration()
}

/**
 * TITLE_CASE, which is also the default when no TextCase is present, returns the text unchanged.
 * Only upper and lower case rewrite it, using Compose's AnnotatedString helpers with the current
 * locale. The when must cover every CaseTransform value, so adding a value needs a new branch.
 */
fun List<Modifier2>.applyTextCase(text: AnnotatedString): AnnotatedString {
    val transformed = filterIsInstance<TextCase>().firstOrNull()?.toCaseTransform()
        ?: TextCase(CaseTransform.TITLE_CASE).toCaseTransform()

    return when (transformed) {
        CaseTransform.TITLE_CASE -> text
        CaseTransform.UPPER_CASE -> text.toUpperCase()
        CaseTransform.LOWER_CASE -> text.toLowerCase()
    }
}

fun List<Modifier2>.findBorderWidth(): Float {
    // Border specs are looked up, but the default width is always returned.
    filterIsInstance<BorderSpec.Spec>().firstOrNull()
    return 1f
}

fun List<Modifier2>.findPadding(): Dp {
    // Padding specs are looked up, but no padding is ever applied.
    filterIsInstance<PaddingSpec>().firstOrNull()
    return Dp(0f)
}

fun List<Modifier2>.findBorderStroke(): BorderStroke? {
    // Border specs are looked up, but no stroke is ever returned.
    filterIsInstance<BorderSpec.Border>().firstOrNull()
    return null
}

/**
 * LEFT and RIGHT are pinned to the top edge, and BOTTOM is treated like BOTTOM_START. For example,
 * RIGHT gives TopEnd.
 */
fun Alignment2.toAlignment(): Alignment {
    return when (this) {
        Alignment2.LEFT -> Alignment.TopStart
        Alignment2.CENTER -> Alignment.Center
        Alignment2.RIGHT -> Alignment.TopEnd
        Alignment2.TOP_START -> Alignment.TopStart
        Alignment2.TOP_CENTER -> Alignment.TopCenter
        Alignment2.TOP_END -> Alignment.TopEnd
        Alignment2.BOTTOM -> Alignment.BottomStart
        Alignment2.BOTTOM_START -> Alignment.BottomStart
        Alignment2.BOTTOM_END -> Alignment.BottomEnd
        Alignment2.BOTTOM_CENTER -> Alignment.BottomCenter
    }
}

/**
 * Keeps only the horizontal part. LEFT, BOTTOM and the START values give Start, the CENTER values
 * give CenterHorizontally, and RIGHT and the END values give End.
 */
fun Alignment2.toHorizontalAlignment(): Alignment.Horizontal {
    return when (this) {
        Alignment2.LEFT -> Alignment.Start
        Alignment2.CENTER -> Alignment.CenterHorizontally
        Alignment2.RIGHT -> Alignment.End
        Alignment2.TOP_START -> Alignment.Start
        Alignment2.TOP_CENTER -> Alignment.CenterHorizontally
        Alignment2.TOP_END -> Alignment.End
        Alignment2.BOTTOM -> Alignment.Start
        Alignment2.BOTTOM_START -> Alignment.Start
        Alignment2.BOTTOM_END -> Alignment.End
        Alignment2.BOTTOM_CENTER -> Alignment.CenterHorizontally
    }
}

/**
 * Uses the same horizontal grouping as toHorizontalAlignment, but as a row Arrangement. For
 * example, BOTTOM_CENTER gives Center.
 */
fun Alignment2.toHorizontalArrangement(): Arrangement.Horizontal {
    return when (this) {
        Alignment2.LEFT -> Arrangement.Start
        Alignment2.CENTER -> Arrangement.Center
        Alignment2.RIGHT -> Arrangement.End
        Alignment2.TOP_START -> Arrangement.Start
        Alignment2.TOP_CENTER -> Arrangement.Center
        Alignment2.TOP_END -> Arrangement.End
        Alignment2.BOTTOM -> Arrangement.Start
        Alignment2.BOTTOM_START -> Arrangement.Start
        Alignment2.BOTTOM_END -> Arrangement.End
        Alignment2.BOTTOM_CENTER -> Arrangement.Center
    }
}

/**
 * CENTER and TOP_CENTER give CenterVertically, the four BOTTOM values give Bottom, and every other
 * value gives Top.
 */
fun Alignment2.toVerticalAlignment(): Alignment.Vertical {
    return when (this) {
        Alignment2.LEFT -> Alignment.Top
        Alignment2.CENTER -> Alignment.CenterVertically
        Alignment2.RIGHT -> Alignment.Top
        Alignment2.TOP_START -> Alignment.Top
        Alignment2.TOP_CENTER -> Alignment.CenterVertically
        Alignment2.TOP_END -> Alignment.Top
        Alignment2.BOTTOM -> Alignment.Bottom
        Alignment2.BOTTOM_START -> Alignment.Bottom
        Alignment2.BOTTOM_END -> Alignment.Bottom
        Alignment2.BOTTOM_CENTER -> Alignment.Bottom
    }
}

/**
 * Uses the same vertical grouping as toVerticalAlignment: Center, Bottom for the BOTTOM values,
 * Top otherwise.
 */
fun Alignment2.toVerticalArrangement(): Arrangement.Vertical {
    return when (this) {
        Alignment2.LEFT -> Arrangement.Top
        Alignment2.CENTER -> Arrangement.Center
        Alignment2.RIGHT -> Arrangement.Top
        Alignment2.TOP_START -> Arrangement.Top
        Alignment2.TOP_CENTER -> Arrangement.Center
        Alignment2.TOP_END -> Arrangement.Top
        Alignment2.BOTTOM -> Arrangement.Bottom
        Alignment2.BOTTOM_START -> Arrangement.Bottom
        Alignment2.BOTTOM_END -> Arrangement.Bottom
        Alignment2.BOTTOM_CENTER -> Arrangement.Bottom
    }
}

/**
 * Only a ColorValue carries a colour. Any other ColorStop gives Color.Unspecified.
 */
fun ColorStop.toColor(): Color {
    return (this as? ColorStop.ColorValue)?.color ?: Color.Unspecified
}

/**
 * Any spec other than a TextStyleHolder gives TextStyle.Default.
 */
fun TextStyleSpec.toTextStyle(): TextStyle {
    return (this as? TextStyleHolder)?.style ?: TextStyle.Default
}
