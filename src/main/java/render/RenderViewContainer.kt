/*
 * Wraps view content in a Box whose modifier chain is built from a ViewConfiguration.
 * RenderViewContainer first runs applyViewConfiguration for layout, accessibility, focus and click
 * handling. It then runs applyViewStyleConfiguration for shadow, background, alpha, border, clip
 * and inset padding. Click, interaction source and indication default to the configuration's
 * interactionConfiguration. Callers can override them, or reuse either extension on their own
 * modifiers.
 */
package render

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity

import app.config.ViewConfiguration
import app.config.ViewStyleConfiguration
import app.config.findBorderStroke
import app.config.findBorderWidth
import app.config.findIconShape
import app.config.findPadding
import app.config.toAlignment

import app.ui.LayoutSize
import app.ui.Padding
import model.toPaddingValues

import androidx.compose.foundation.clickable
import app.ui.common.accessible
import app.ui.common.applyLayoutConfiguration
import app.ui.common.background as backgroundFor

import util.thenIfNotNull

@Composable
fun RenderViewContainer(
    viewConfiguration: ViewConfiguration,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = viewConfiguration.interactionConfiguration?.interactionSource,
    onClickAction: (() -> Unit)? = viewConfiguration.interactionConfiguration?.onClick,
    indication: IndicationNodeFactory = remember { ripple() },
    content: @Composable BoxScope.() -> Unit,
) {
    val layoutConfiguration = viewConfiguration.layout
    // An EmptySize content size returns before any modifier is built, so no Box is emitted and
    // content is never invoked.
    if (layoutConfiguration.contentSize is LayoutSize.EmptySize) return
    // Interaction and layout modifiers come before the style ones, so they sit outside the shadow,
    // clip and padding. The inset padding is passed into the style step so it lands after the
    // clip.
    val finalModifier = modifier.applyViewConfiguration(
        viewConfiguration,
        interactionSource,
        onClickAction,
        indication,
    ).applyViewStyleConfiguration(
        viewConfiguration.style,
        layoutConfiguration.insetPadding,
    )

    // The placement from the layout configuration becomes the Box alignment.
    // propagateMinConstraints decides whether the Box's minimum size is passed down to content.
    Box(
        modifier = finalModifier,
        contentAlignment = layoutConfiguration.placement.toAlignment(),
        propagateMinConstraints = layoutConfiguration.propagateMinConstraints,
    ) {
        content()
    }
}

@Composable
fun Modifier.applyViewConfiguration(
    viewConfiguration: ViewConfiguration,
    interactionSource: MutableInteractionSource? = viewConfiguration.interactionConfiguration?.interactionSource,
    onClickAction: (() -> Unit)? = viewConfiguration.interactionConfiguration?.onClick,
    indication: IndicationNodeFactory = remember { ripple() },
): Modifier {
    val interactionConfiguration = viewConfiguration.interactionConfiguration
    // Layout and accessibility come first. Focus requester, clickable and focus-change handlers
    // are chained after them, each taking a nullable value from the configuration or the
    // arguments.
    return this
        .applyLayoutConfiguration(viewConfiguration.layout)
        .accessible(viewConfiguration.accessibility)
        .thenIfNotNull(interactionConfiguration?.focusRequester) { requester ->
            focusRequester(requester)
        }.thenIfNotNull(onClickAction) {
            // A null interactionSource is passed through unchanged. The indication defaults to a
            // ripple remembered across recompositions.
            clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = it,
            )
        }.thenIfNotNull(interactionConfiguration?.onFocusChanged) {
            // Each focus state change is forwarded to the configured callback.
            onFocusChanged { focusState ->
                it(focusState)
            }
        }
}

/**
 * Applies [ViewStyleConfiguration] with an optional [padding] parameter if needed.
 */
@Composable
fun Modifier.applyViewStyleConfiguration(
    style: ViewStyleConfiguration,
    padding: Padding? = null,
): Modifier {
    val decorations = style.decorations
    val density = LocalDensity.current
    // The padding found in decorations is converted to pixels with the current density and used as
    // shadow elevation.
    val shadowElevationPx = with(density) { decorations.findPadding().toPx() }
    // The decorations-derived values below are remembered keyed on decorations, so they are only
    // re-read when a different decorations value arrives.
    val shadowElevation = remember(decorations) { shadowElevationPx }
    val shape = remember(decorations) { decorations.findIconShape() }
    val borderStroke = remember(decorations) { decorations.findBorderStroke() }
    val alpha = remember(decorations) { decorations.findBorderWidth() }

    // The shadow layer and background share one shape, so both follow the same outline. The clip
    // comes after the border, and padding is applied last so it insets only the content.
    return graphicsLayer(
        shadowElevation = shadowElevation,
        shape = shape,
    ).backgroundFor(style.background, shape)
        .alpha(alpha)
        .thenIfNotNull(borderStroke) { border(it, shape) }.clip(shape)
        .thenIfNotNull(padding) { padding(it.toPaddingValues()) }
}
