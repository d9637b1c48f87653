/*
 * Reports how much of a composable lies above a bottom limit in the window, through two Modifier
 * variants that differ in what restarts the measurement and which edge they report. Each variant
 * stores layout coordinates from onGloballyPositioned in a remembered holder and a State. A
 * LaunchedEffect keyed on State reads them, clamps the window bounds to a limit from
 * computeBottomOffset, and turns the visible height into a percentage of the full height. The last
 * percentage is kept so each report is AboveThresholdState when it did not drop and
 * BelowThresholdState when it did.
 */
package visibility

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.material.appbar.AppBarLayout
import cards.lists.ScrollStateSource
import cards.lists.ValueHolder

/**
 * Modifier for tracking the visibility percentage of a composable.
 *
 * The percentage is the part of the composable's height that lies above the bottom of the window.
 * It is only computed while scrolling is reported as not in progress.
 * onPercentageChanged receives AboveThresholdState when the percentage did not decrease since the
 * last report, otherwise BelowThresholdState, both with the top position of the visible part.
 * The window bottom is only applied when a parent view uses AppBarLayout.ScrollingViewBehavior.
 */
internal fun Modifier.visibilityPercentageChanges(
    scrollStateProvider: ScrollStateSource,
    onPercentageChanged: (TeamAssemblyEvent) -> Unit,
): Modifier = composed {
    // composed gives each modified element its own remembered holders and effect, so two elements
    // using this modifier share no state.
    composedPercentageModifier(scrollStateProvider, onPercentageChanged)
}

/**
 * latestCoordinatesRef gets coordinates on every placement, but latestCoordinates only on the
 * first, so the effect restarts on first placement and on each change of the scroll flag, not on
 * every move.
 */
@Composable
private fun Modifier.composedPercentageModifier(
    scrollStateProvider: ScrollStateSource,
    onPercentageChanged: (TeamAssemblyEvent) -> Unit,
): Modifier {
    // Stays null until the source emits; the effect measures only on an explicit false, so nothing
    // is reported before the first emission or while scrolling.
    val isScrolling by scrollStateProvider.isScrollInProgress().subscribeAsState(
        initial = null,
    )
    // A plain holder rather than State, so updating the last percentage does not act as an effect
    // key.
    val percentageRef = remember { ValueHolder(0f) }
    val latestCoordinatesRef = remember { ValueHolder<LayoutCoordinates?>(null) }
    val latestCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val view = LocalView.current
    // Remembered without keys, so the limit is computed once for this composition and not again if
    // the window changes.
    val cardTopAlignedVisibilityBottomPosition = remember {
        computeBottomOffset(view)
    }
    LaunchedEffect(latestCoordinates.readLatestCoordinatesState(), isScrolling) {
        if (isScrolling == false) {
            // Prefers the newest placement from the holder, since the State copy keeps only the
            // first one.
            val coordinates = latestCoordinatesRef.readPreviousCoordinates()
                ?: latestCoordinates.readLatestCoordinatesState()
                ?: return@LaunchedEffect
            val boundsInWindow = coordinates.boundsInWindow()
            // Only the bottom is clamped: with a limit of 1800, bounds from top 1700 to bottom
            // 1900 become 1700 to 1800.
            val cardTopAlignedVisibilityBottom = boundsInWindow.copy(
                bottom = boundsInWindow.bottom.coerceAtMost(
                    cardTopAlignedVisibilityBottomPosition,
                ),
            )
            // Continuing the example with a height of 200 px, (1800 - 1700) * 100 / 200 gives 50;
            // detached coordinates report 0.
            val percentage = if (!coordinates.isAttached) {
                0f
            } else {
                (cardTopAlignedVisibilityBottom.bottom - cardTopAlignedVisibilityBottom.top) * 100f /
                    coordinates.size.height
            }

            // Equal values count as not decreasing; because the holder starts at 0, the first
            // report with any non-negative percentage is AboveThresholdState.
            onPercentageChanged(
                if (percentageRef.readPreviousFloat() <= percentage) {
                    TeamAssemblyEvent.AboveThresholdState(
                        verticalPosition = cardTopAlignedVisibilityBottom.top.toInt(),
                        percentage = percentage,
                    )
                } else {
                    TeamAssemblyEvent.BelowThresholdState(
                        verticalPosition = cardTopAlignedVisibilityBottom.top.toInt(),
                        percentage = percentage,
                    )
                },
            )

            // Stored after reporting so the next run compares against this value.
            percentageRef.writePreviousFloat(percentage)
        }
    }
    return this.onGloballyPositioned { coordinates ->
        coordinates.onLatestCoordinatesChanged(latestCoordinates, latestCoordinatesRef)
    }
}

/**
 * Like [visibilityPercentageChanges], but recomputed whenever the composable's bottom in the
 * window moves, and reporting the bottom position of the visible part.
 */
internal fun Modifier.visibilityPercentageChangesBasedOnBottom(
    onPercentageChanged: (TeamAssemblyEvent) -> Unit,
): Modifier = composed {
    composedBottomModifier(onPercentageChanged)
}

@Composable
private fun Modifier.composedBottomModifier(
    onPercentageChanged: (TeamAssemblyEvent) -> Unit,
): Modifier {
    // Holds the element's latest window bottom rather than a percentage; as the effect key it
    // makes any vertical move restart the measurement.
    val percentageState = remember { mutableStateOf(0f) }
    val percentageRef = remember { ValueHolder(0f) }
    val latestCoordinatesRef = remember { ValueHolder<LayoutCoordinates?>(null) }
    val latestCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val view = LocalView.current
    val cardRowTopAlignedVisibilityBottomPosition = remember {
        computeBottomOffset(view)
    }
    // The run at composition finds no coordinates and returns; later runs follow each change of
    // the stored bottom, and a placement that leaves the bottom unchanged does not restart it.
    LaunchedEffect(percentageState.readFloatState()) {
        val coordinates = latestCoordinatesRef.readCoordinatesRef()
            ?: latestCoordinates.readCoordinatesState() ?: return@LaunchedEffect
        val boundsInWindow = coordinates.boundsInWindow()
        val bottomIsVisible = boundsInWindow.copy(
            bottom = boundsInWindow.bottom.coerceAtMost(
                cardRowTopAlignedVisibilityBottomPosition,
            ),
        )
        val percentage = if (!coordinates.isAttached) {
            0f
        } else {
            (bottomIsVisible.bottom - bottomIsVisible.top) * 100f /
                coordinates.size.height
        }
        onPercentageChanged(
            if (percentageRef.readFloatRef() <= percentage) {
                TeamAssemblyEvent.AboveThresholdState(
                    verticalPosition = bottomIsVisible.bottom.toInt(),
                    percentage = percentage,
                )
            } else {
                TeamAssemblyEvent.BelowThresholdState(
                    verticalPosition = bottomIsVisible.bottom.toInt(),
                    percentage = percentage,
                )
            },
        )
        percentageRef.writeFloatRef(percentage)
    }
    return this.onGloballyPositioned {
            coordinates ->
        coordinates.onBottomCoordinatesChanged(
            latestCoordinates = latestCoordinates,
            previousCoordinatesRef = latestCoordinatesRef,
            previousPercentageState = percentageState,
        )
    }
}

private fun MutableState<Float>.readFloatState(): Float = this.value

/**
 * Runs on every placement: the State gets coordinates only once, while the holder and the stored
 * bottom are overwritten each time.
 */
private fun LayoutCoordinates.onBottomCoordinatesChanged(
    latestCoordinates: MutableState<LayoutCoordinates?>,
    previousCoordinatesRef: ValueHolder<LayoutCoordinates?>,
    previousPercentageState: MutableState<Float>,
) {
    if (latestCoordinates.readCoordinatesState() == null) {
        latestCoordinates.writeCoordinatesState(this)
    }

    previousCoordinatesRef.writeCoordinatesRef(this)
    // Writing a bottom equal to the stored one leaves the State unchanged, so the effect is not
    // relaunched.
    previousPercentageState.writeFloatState(boundsInWindow().bottom)
}

private fun MutableState<Float>.writeFloatState(value: Float) {
    this.value = value
}

private fun ValueHolder<Float>.readFloatRef(): Float = this.value

private fun ValueHolder<Float>.writeFloatRef(value: Float) {
    this.value = value
}

private fun ValueHolder<LayoutCoordinates?>.readCoordinatesRef(): LayoutCoordinates? = this.value

private fun MutableState<LayoutCoordinates?>.readCoordinatesState(): LayoutCoordinates? = this.value

private fun MutableState<LayoutCoordinates?>.writeCoordinatesState(value: LayoutCoordinates?) {
    this.value = value
}

private fun ValueHolder<LayoutCoordinates?>.writeCoordinatesRef(value: LayoutCoordinates?) {
    this.value = value
}

/**
 * Walks from the view itself up through its View parents looking for a CoordinatorLayout child
 * with AppBarLayout.ScrollingViewBehavior; without one, or without an Activity context, the limit
 * is Int.MAX_VALUE as a Float, which leaves the clamp without effect.
 */
private fun computeBottomOffset(view: View): Float {
    val coordinatorLayout =
        generateSequence<View>(seed = view) { it.parent as? View }
            .find {
                (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is
                    AppBarLayout.ScrollingViewBehavior
            }
    // For example, a window bottom of 1920 on API 29 in portrait with a 120 px navigation bar
    // gives a limit of 1800.
    val windowInsets = if (coordinatorLayout == null) {
        Int.MAX_VALUE
    } else {
        var bottom = (view.context as? Activity)?.let {
            WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(it)
                .bounds
                .bottom
        } ?: Int.MAX_VALUE
        // Below API 30 the navigation bar height is subtracted in portrait orientation
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            Configuration.ORIENTATION_PORTRAIT == view.context.resources.configuration.orientation
        ) {
            // Also applies when the bottom fell back to Int.MAX_VALUE, lowering that value by the
            // bar height.
            bottom -= computeNavigationBarHeight(view.context)
        }
        bottom
    }
    return windowInsets.toFloat()
}

/**
 * Returns the last reported percentage, 0 until the first report.
 */
private fun ValueHolder<Float>.readPreviousFloat(): Float = this.value

/**
 * Looks up the platform dimension by name; a missing resource yields identifier 0, so the function
 * returns 0 instead of reading a resource.
 */
fun computeNavigationBarHeight(context: Context): Int {
    val resourcesId: Int = context.resources.getIdentifier(
        "navigation_bar_height",
        "dimen",
        "android",
    )
    return if (resourcesId > 0) {
        context.resources.getDimensionPixelSize(resourcesId)
    } else 0
}

private fun ValueHolder<Float>.writePreviousFloat(value: Float) {
    this.value = value
}

/**
 * Same split as onBottomCoordinatesChanged without the bottom value: the State keeps the first
 * coordinates, the holder always the newest.
 */
private fun LayoutCoordinates.onLatestCoordinatesChanged(
    latestCoordinates: MutableState<LayoutCoordinates?>,
    previousCoordinatesRef: ValueHolder<LayoutCoordinates?>,
) {
    if (latestCoordinates.readLatestCoordinatesState() == null) {
        latestCoordinates.writeLatestCoordinatesState(this)
    }

    previousCoordinatesRef.writePreviousCoordinates(this)
}

private fun ValueHolder<LayoutCoordinates?>.readPreviousCoordinates(): LayoutCoordinates? =
    this.value

private fun ValueHolder<LayoutCoordinates?>.writePreviousCoordinates(value: LayoutCoordinates?) {
    this.value = value
}

/**
 * Read in the LaunchedEffect key list, which ties that restart to the first placement.
 */
private fun MutableState<LayoutCoordinates?>.readLatestCoordinatesState(): LayoutCoordinates? =
    this.value

private fun MutableState<LayoutCoordinates?>.writeLatestCoordinatesState(
    value: LayoutCoordinates?,
) {
    this.value = value
}
