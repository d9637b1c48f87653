/*
 * Builds the bar with a custom Layout whose two children, in content order, are the toolbar row
 * (measurables[0]) and the expanded title box (measurables[1]). The scroll behaviour's state
 * drives both: its collapsedFraction cross-fades the two titles, and its heightOffset shrinks the
 * bar during measuring. The measure block writes heightOffsetLimit back into that state, so the
 * scroll behaviour knows how far the bar can collapse. After each committed composition, a
 * SideEffect publishes whether the expanded area still shows to the shared HeaderScrimState.
 */
package appbar

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import rh.ScrimState

/**
 * The app bar of an entity page. Its row, [rowHeight] high, holds the [navigationIcon] (placed by
 * [navigationIconLayoutParams], [navigationIconSize] big, [navigationIconPadding] from the edge,
 * tinted [navigationIconColor], on a round background when [showButtonBackground]), the [title],
 * the [help] and the [actions]. When [isExpanded] the title also stands large in an area under the
 * row that collapses as the page scrolls ([appBarScroll]): it moves with the scroll or, in
 * [ScrollMode.PARALLAX], at half its speed and fades out while the row's title fades in. The
 * [headerScrimState] tells the page whether that area still shows ([ScrimState.SCRIM_ON]). With
 * [enableLandscapeToolbarPadding], the row keeps clear of display cutouts in landscape.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZCollapsingAppBar(
    modifier: Modifier = Modifier,
    navigationIconLayoutParams: NavigationIconLayoutParams? = null,
    navigationIcon: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)?,
    help: (@Composable () -> Unit)?,
    isExpanded: Boolean,
    appBarScroll: TopAppBarScrollBehavior,
    scrollMode: ScrollMode,
    containerColor: Color,
    rowHeight: Dp,
    showButtonBackground: Boolean,
    headerScrimState: HeaderScrimState,
    enableLandscapeToolbarPadding: Boolean,
    navigationIconPadding: Dp,
    navigationIconColor: Color,
    navigationIconSize: Dp,
) {
    val state = appBarScroll.state
    val showsExpandedTitle = isExpanded && title != null
    // Without an expanded title the fraction is pinned at 1, so the row title is fully opaque and
    // the expanded box fully transparent. With an expanded title and a collapsedFraction of 0.3,
    // the row title draws at alpha 0.3 and the large title at 0.7.
    val collapsedFraction = if (showsExpandedTitle) state.collapsedFraction else 1f
    // SideEffect runs only after the composition is applied, so the scrim is never written
    // mid-composition.
    SideEffect {
        // The scrim stays on while any part of the expanded area is visible, that is, until the
        // fraction reaches exactly 1.
        headerScrimState.scrim = if (showsExpandedTitle && collapsedFraction < 1f) ScrimState.SCRIM_ON else ScrimState.SCRIM_OFF
    }
    // Reading the configuration here means a rotation recomposes the bar and re-evaluates the
    // cutout padding.
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val rowModifier = if (enableLandscapeToolbarPadding && landscape) {
        // Only the horizontal cutout sides are padded; the top inset is left to the caller.
        Modifier.windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal))
    } else {
        Modifier
    }

    Layout(
        modifier = modifier
            .testTag("zCollapsingAppBar")
            .fillMaxWidth()
            .background(containerColor)
            .clipToBounds(),
        content = {
            Row(
                modifier = rowModifier.fillMaxWidth().height(rowHeight),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without a navigation icon, the title box starts at the row's start edge.
                if (navigationIcon != null) {
                    Box(
                        modifier = Modifier
                            .align(navigationIconLayoutParams?.alignment ?: Alignment.CenterVertically)
                            .padding(start = navigationIconPadding)
                            .size(navigationIconSize)
                            .then(
                                if (showButtonBackground) {
                                    // The circle uses the icon's own colour at
                                    // ButtonBackgroundAlpha, so it always matches the tint.
                                    Modifier.background(navigationIconColor.copy(alpha = ButtonBackgroundAlpha), CircleShape)
                                } else {
                                    Modifier
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Icons that read LocalContentColor, such as Material's Icon, pick up
                        // navigationIconColor without their own tint.
                        CompositionLocalProvider(LocalContentColor provides navigationIconColor) { navigationIcon() }
                    }
                }
                // weight(1f) gives the title whatever width is left in the row, which pushes help
                // and actions to the end.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp)
                        .graphicsLayer { alpha = collapsedFraction },
                ) {
                    // This Box draws even when title is null, so the help and actions stay at the
                    // row's end.
                    if (title != null) ProvideTextStyle(MaterialTheme.typography.titleLarge) { title() }
                }
                // Help draws before the actions, in the row's order.
                help?.invoke()
                actions?.invoke()
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .graphicsLayer { alpha = 1f - collapsedFraction },
            ) {
                // showsExpandedTitle already implies title is non-null; the safe call only
                // satisfies the type.
                if (showsExpandedTitle) ProvideTextStyle(MaterialTheme.typography.headlineMedium) { title?.invoke() }
            }
        },
    ) { measurables, constraints ->
        val childConstraints = constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
        // Both children are measured with unbounded height, so each reports its natural height.
        // The bar then computes its own height from them.
        val row = measurables[0].measure(childConstraints)
        // The expanded box is measured even when it is empty; its height is ignored below in that
        // case.
        val expanded = measurables[1].measure(childConstraints)
        val expandedHeight = if (showsExpandedTitle) expanded.height else 0
        // The whole bar scrolls away when it has no expanded area, as Material's small bar does.
        val limit = -(if (showsExpandedTitle) expandedHeight else row.height).toFloat()
        // The limit is written only when it changes, which avoids a state write on every measure
        // pass.
        if (state.heightOffsetLimit != limit) state.heightOffsetLimit = limit
        // Example with a 56 px row and an 80 px expanded box: the limit is -80. A heightOffset of
        // -30 gives a bar height of 106; an offset of -100 is clamped to -80, giving 56.
        val offset = state.heightOffset.coerceIn(limit, 0f).roundToInt()
        // The floor of 0 keeps the layout height valid if the offset ever exceeds the content.
        val height = (row.height + expandedHeight + offset).coerceAtLeast(0)
        layout(constraints.constrainWidth(row.width), height) {
            if (showsExpandedTitle) {
                // In PARALLAX with offset -30 and a 56 px row, the expanded box sits at 41 instead
                // of 26, so it slides half as fast. clipToBounds cuts off its lower part.
                val factor = if (scrollMode == ScrollMode.PARALLAX) 0.5f else 1f
                expanded.placeRelative(0, row.height + (offset * factor).roundToInt())
                // The row is placed after the expanded box so it draws on top of it.
                row.placeRelative(0, 0)
            } else {
                // Without an expanded area, the whole row slides up by the offset, at most its own
                // height.
                row.placeRelative(0, offset)
            }
        }
    }
}

/**
 * The opacity of the round background behind the navigation icon, relative to the icon's colour.
 */
private const val ButtonBackgroundAlpha = 0.12f
