/*
 * Extension functions that turn view configuration objects into Compose modifiers for sizing,
 * padding, offset, backgrounds, focus and accessibility semantics. applyLayoutConfiguration picks
 * a size helper from the content size variant, and each helper chains width, height, range or
 * aspect-ratio modifiers; padding and offset are added afterwards. The background functions choose
 * solid, linear or radial drawing from the StyleBackground variant. The gradient variants compute
 * their geometry inside drawWithCache, so the brush is rebuilt only when the drawn size or the
 * state it reads changes. The focus helpers pair FocusRequesters with focusRestorer or with a
 * request after first layout.
 */
package app.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.content.AspectRatio
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.ui.AccessibilityConfig
import app.ui.AccessibilityProperty
import model.ColorConverter
import app.ui.Dimensions
import practical.DpValue
import app.ui.LayoutSize
import model.PaddingConverter
import app.ui.StyleBackground
import util.thenIfNotNull

/**
 * The first click runs at once and holds the mutex while the delay runs; clicks in that window
 * fail tryLock and are dropped, not queued. With debounceMs 1000 and clicks at 0, 400 and 1200 ms,
 * the clicks at 0 and 1200 run if onClick returns quickly. The window starts when onClick returns.
 */
fun Modifier.debouncedClickable(
    interactionSource: MutableInteractionSource? = null,
    indication: IndicationNodeFactory? = null,
    debounceMs: Long = 1000L,
    onClick: () -> Unit,
): Modifier =
    composed {
        // The clickable lambda always calls the latest onClick passed in, even if it changes
        // between recompositions.
        val currentOnClick by rememberUpdatedState(onClick)
        val scope = rememberCoroutineScope()
        // The mutex is remembered so that one lock survives recomposition and is shared by every
        // coroutine launched for this element.
        val mutex = remember { Mutex() }

        this.clickable(
            interactionSource = interactionSource,
            indication = indication,
        ) {
            // The coroutine runs in the composition scope. If the element leaves composition
            // during the delay, the finally block still releases the lock.
            scope.launch {
                // Clicks arriving while the lock is held (during the debounce delay) are dropped.
                if (mutex.tryLock()) {
                    try {
                        currentOnClick()
                        delay(debounceMs)
                    } finally {
                        mutex.unlock()
                    }
                }
            }
        }
    }

/**
 * PERCENTAGE is a share of the available height, so a value of 50 becomes fraction 0.5. COLUMNS is
 * applied exactly like DP, with the raw value used as dp.
 */
private fun Modifier.applyHeight(height: DpValue): Modifier =
    when (height.unit) {
        DpValue.SizeUnit.DP -> height(height = height.value.dp)
        DpValue.SizeUnit.PERCENTAGE -> fillMaxHeight(fraction = height.value / 100)
        DpValue.SizeUnit.COLUMNS -> height(height = height.value.dp)
    }

/**
 * This mirrors applyHeight: a PERCENTAGE of 25 fills a quarter of the width, and COLUMNS values
 * are used directly as dp.
 */
private fun Modifier.applyWidth(width: DpValue): Modifier =
    when (width.unit) {
        DpValue.SizeUnit.DP -> width(width = width.value.dp)
        DpValue.SizeUnit.PERCENTAGE -> fillMaxWidth(fraction = width.value / 100)
        DpValue.SizeUnit.COLUMNS -> width(width = width.value.dp)
    }

/**
 * Only the width is set explicitly; aspectRatio derives the height from it. requireAspectRatio is
 * passed RatioTokens.Default.
 */
private fun Modifier.applyRatioWidth(size: LayoutSize.SizeKind.AspectRatioSize): Modifier =
    applyWidth(size.width)
        .aspectRatio(ratio = size.ratio.requireAspectRatio(AspectRatio.RatioTokens.Default))

/**
 * The full available width is taken, and the height follows from the ratio.
 */
private fun Modifier.fillWidthRatio(size: LayoutSize.SizeKind.RatioSize): Modifier =
    fillMaxWidth()
        .aspectRatio(ratio = size.ratio.requireAspectRatio(AspectRatio.RatioTokens.Default))

/**
 * The width is bounded by min and max, then intrinsicSize is chained on through thenIfNotNull as a
 * fixed width.
 */
private fun Modifier.widthRange(range: Dimensions): Modifier =
    widthIn(range.min, range.max).thenIfNotNull(range.intrinsicSize) { intrinsicSize -> width(intrinsicSize) }

private fun Modifier.heightRange(range: Dimensions): Modifier =
    heightIn(range.min, range.max).thenIfNotNull(range.intrinsicSize) { intrinsicSize -> height(intrinsicSize) }

private fun Modifier.fillWidthRange(range: LayoutSize.WidthRangeSize): Modifier =
    fillMaxWidth().heightRange(range.heightRange)

private fun Modifier.applyWidthHeightRange(range: LayoutSize.WidthHeightRange): Modifier =
    widthRange(range.widthRange).heightRange(range.heightRange)

private fun Modifier.applyDimensions(dimensions: LayoutSize.DimensionSize): Modifier =
    applyWidth(dimensions.width).applyHeight(dimensions.height)

private fun Modifier.applyHeightRangeWidth(range: LayoutSize.HeightRangeSize) =
    applyWidth(range.width).heightRange(range.heightRange)

/**
 * The size is applied first and the padding after it, so the padding is taken from inside the
 * sized box. For example, a 100×50 dp DimensionSize with 8 dp padding leaves 84×34 dp for content.
 * The offset comes last and is read in its lambda during placement. EmptySize collapses the
 * element to 0×0 dp.
 */
fun Modifier.applyLayoutConfiguration(layoutConfiguration: ViewLayoutConfiguration): Modifier {
    val paddingValues = layoutConfiguration.padding?.let(PaddingConverter::toPaddingValues)
    return when (val contentSize = layoutConfiguration.contentSize) {
        is LayoutSize.SizeKind.AspectRatioSize -> applyRatioWidth(contentSize)
        is LayoutSize.SizeKind.RatioSize -> fillWidthRatio(contentSize)
        is LayoutSize.DimensionSize -> applyDimensions(contentSize)
        LayoutSize.FillMaxSize -> fillMaxSize()
        is LayoutSize.WidthRangeSize -> fillWidthRange(contentSize)
        is LayoutSize.HeightRangeSize -> applyHeightRangeWidth(contentSize)
        is LayoutSize.WidthHeightRange -> applyWidthHeightRange(contentSize)
        is LayoutSize.EmptySize -> height(height = 0.dp).width(width = 0.dp)
    }.thenIfNotNull(paddingValues, Modifier::padding)
        .offset { layoutConfiguration.offset }
}

/**
 * Only a SolidColor2 background is drawn here, with its colour resolved through colorProvider; any
 * other background returns the receiver unchanged.
 */
fun Modifier.styledBackground(
    style: ViewStyleConfiguration,
    colorProvider: ColorProvider,
): Modifier {
    val background = style.background
    if (background is StyleBackground.SolidColor2) {
        return this.background(ColorConverter.resolveColor(background.color, colorProvider))
    }
    return this
}

/**
 * The shape is passed only to the solid-colour case. Both gradient variants fill the element's
 * full rectangular bounds.
 */
@Composable
fun Modifier.background(
    styleBackground: StyleBackground,
    shape: Shape,
): Modifier =
    when (styleBackground) {
        is StyleBackground.SolidColor2 -> {
            this.background(ColorConverter.toColor(styleBackground.color), shape)
        }

        is StyleBackground.GradientFill -> {
            this.linearGradientBackground(
                radians = styleBackground.angle,
                colors = styleBackground.colors.map { ColorConverter.toColor(it) },
            )
        }

        is StyleBackground.RadialFill -> {
            this.radialGradientBackground(styleBackground)
        }

        StyleBackground.NoFill -> {
            this
        }
    }

/**
 * The parent requester goes on the returned modifier. focusRestorer sends focus to the child
 * requester when there is no saved child to restore. The caller must attach the returned
 * focusRequester to a child for that fallback to work.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun createInitialFocusRestorerModifiers(): FocusModifierHolder {
    val parentFocusRequester = remember { FocusRequester() }
    val childFocusRequester = remember { FocusRequester() }
    val modifier =
        Modifier
            .focusRequester(parentFocusRequester)
            .focusRestorer { childFocusRequester }

    return FocusModifierHolder(
        modifier = modifier,
        focusRequester = childFocusRequester,
    )
}

/**
 * isFirstVisible becomes true on the first global positioning. The effect keyed on it then
 * requests focus once; later layout passes set the same value and do not relaunch it. Only the
 * first requester passed in is remembered, so a different requester in a later composition is
 * ignored.
 */
@Composable
fun Modifier.focusOnInitialVisibility(focusRequester: FocusRequester): Modifier {
    var isFirstVisible by remember { mutableStateOf(false) }
    val currentRequester = remember { focusRequester }
    LaunchedEffect(isFirstVisible) {
        if (isFirstVisible) {
            currentRequester.requestFocus()
        }
    }

    return focusRequester(currentRequester)
        .onGloballyPositioned {
            isFirstVisible = true
        }
}

/**
 * The angle goes through Math.toRadians, so it is read as degrees: 0 runs left to right, and 90
 * runs top to bottom because y points down. The gradient spans half the smaller side on each side
 * of the centre. In a 200×100 box at 0, it runs from (50,50) to (150,50), and the end colours
 * extend beyond that.
 */
@Composable
@SuppressLint("ModifierComposable")
fun Modifier.linearGradientBackground(
    radians: Double,
    colors: List<Color>,
): Modifier =
    drawWithCache {
        val radianAngle = Math.toRadians(radians)
        val vector =
            Offset(
                x = cos(radianAngle).toFloat(),
                y = sin(radianAngle).toFloat(),
            )
        val centre = Offset(size.width / 2f, size.height / 2f)
        val halfGradientLength = size.minDimension / 2f
        val start = centre - vector * halfGradientLength
        val end = centre + vector * halfGradientLength
        val linearGradientBrush =
            Brush.linearGradient(
                colors = colors,
                start = start,
                end = end,
            )
        onDrawBehind { drawRect(linearGradientBrush) }
    }

/**
 * The centre is given as fractions of the size. The circle's radius comes from width times
 * radiusX, and radiusY is the target vertical radius in pixels.
 */
@Composable
@SuppressLint("ModifierComposable")
fun Modifier.radialGradientBackground(background: StyleBackground.RadialFill): Modifier =
    this.drawWithCache {
        val width = size.width
        val height = size.height

        val colours = background.colors.map { ColorConverter.toColor(it) }
        val stops = background.stops
        val centerX = background.center.x * width
        val centerY = background.center.y * height
        val radius = width * background.radiusX
        val radiusY = height * background.radiusY

        // The given stops are used only when their count matches the colours; otherwise the
        // colours are spaced evenly. For example, three colours get stops 0, 0.5 and 1.
        val colourStops =
            if (stops != null && stops.size == colours.size) {
                stops.zip(colours).toTypedArray()
            } else {
                colours
                    .mapIndexed { index, color ->
                        val stop = index.toFloat() / (colours.size - 1)
                        stop to color
                    }.toTypedArray()
            }

        val radialGradientBrush =
            Brush.radialGradient(
                colorStops = *colourStops,
                center = Offset(centerX, centerY),
                radius = radius,
                tileMode = TileMode.Clamp,
            )

        // The gradient is circular; stretching it vertically around the centre makes it elliptical.
        val radiusScale = if (radius > 0f) radiusY / radius else 1f

        this.onDrawBehind {
            withTransform({
                scale(
                    scaleX = 1f,
                    scaleY = radiusScale,
                    pivot = Offset(centerX, centerY),
                )
            }) {
                drawRect(brush = radialGradientBrush)
            }
        }
    }

/**
 * Each item spans one row and one column. rowIndex defaults to 0, so a single-row list passes only
 * columnIndex.
 */
@Composable
@SuppressLint("ModifierComposable")
fun Modifier.accessibilityCollection(
    columnIndex: Int,
    rowIndex: Int = 0,
): Modifier =
    this.semantics {
        this.collectionItemInfo =
            CollectionItemInfo(rowIndex, 1, columnIndex, 1)
    }

/**
 * Focusability is added only when both the config and the caller allow it. An empty testTag is
 * skipped. The content description is set only when it is non-null. Semantic properties are
 * applied in list order inside the same semantics block, with mergeDescendants taken from the
 * config.
 */
@SuppressLint("ModifierParameter")
fun Modifier.accessible(
    accessibilityConfiguration: AccessibilityConfig,
    isFocusable: Boolean = false,
): Modifier {
    var semanticsModifier = this
    if (accessibilityConfiguration.focusable && isFocusable) semanticsModifier = semanticsModifier.focusable()
    if (accessibilityConfiguration.testTag.isNotEmpty()) {
        semanticsModifier =
            semanticsModifier.testTag(
                accessibilityConfiguration.testTag,
            )
    }
    semanticsModifier =
        semanticsModifier
            .semantics(
                mergeDescendants = accessibilityConfiguration.mergeDescendants,
            ) {
                accessibilityConfiguration.contentDescription?.let {
                    contentDescription = it
                }
                accessibilityConfiguration.semanticProperties.forEach {
                    applyAccessibilityProperty(it)
                }
            }
    return semanticsModifier
}

/**
 * The when is the function's value, so it must cover every AccessibilityProperty variant.
 * HideFromAccessibility marks the node as invisible to accessibility services.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyAccessibilityProperty(accessibilitySemanticProperty: AccessibilityProperty) =
    when (accessibilitySemanticProperty) {
        AccessibilityProperty.HideFromAccessibility -> invisibleToUser()
    }
