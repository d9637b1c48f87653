/*
 * Renders a list of ComponentData as one of three lazy layouts, picked by the ListType passed to
 * render: a vertical column, a fixed-column grid or a full-height snapping page column. The
 * vertical list and the grid share the same nested-scroll connection choice and the same
 * scroll-progress reporting. Each of these two hands the caller a ListScroller wrapping its state
 * during composition, and later reports progress as a percentage from the first visible index. The
 * page list composes content only for the item nearest the viewport centre, so only one page shows
 * its content at a time. Item keys come from componentKey in every layout.
 */
package cards.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.cards2.ComponentData
import app.immutable.ChildrenSlot
import app.ui.common.applyFocus
import kotlin.math.abs
import listspacing.ListItemSpacingConfiguration
import prism.ListType
import scrolling.LocalNestedScrollConnection as localNestedScrollConnection
import uistate.LocalDownloadState as LocalTopBarState

/**
 * A data class, so two factories with equal spacing, decorator, filter, configuration and padding
 * provider compare equal, which lets Compose treat an unchanged factory as the same input.
 */
@OptIn(ExperimentalComposeUiApi::class)
data class DefaultTopLevelListFactory(
    private val itemSpacingConfiguration: ListItemSpacingConfiguration,
    private val containerDecorator: LayoutRenderer,
    private val fullSpanListComponentLookup: BackgroundPredicate = SupportedComponentFilter(),
    private val listFactoryConfiguration: ListFactoryConfiguration,
    private val paddingProvider: PaddingProvider = DefaultListPaddingProvider(),
) : ScaffoldRenderer {

    /**
     * Dispatches on groupStyle only; initialIndex reaches the vertical and page lists, while the
     * grid always starts at the top because it gets no initial index.
     */
    @Composable
    override fun render(
        components: ChildrenSlot<ComponentData>,
        groupStyle: ListType,
        widthInDp: Float?,
        onItemPositionChanged: ((index: Int) -> Unit)?,
        initialIndex: Int,
        onListPositionChanged: (@Composable (scroller: ListScroller) -> Unit)?,
        content: @Composable (Int, ComponentData) -> Unit,
    ) {
        // The grid branch needs widthInDp, and requireNotNull throws IllegalArgumentException when
        // a grid is asked for without a width; the other two branches ignore it.
        when (groupStyle) {
            is ListType.Vertical -> VerticalList(
                components,
                onItemPositionChanged,
                initialIndex = initialIndex,
                onListPositionChanged,
                content,
            )

            is ListType.Grid -> GridList(
                components,
                requireNotNull(widthInDp),
                onItemPositionChanged,
                onListPositionChanged,
                content,
            )

            is ListType.Page -> PageList(
                initialIndex = initialIndex,
                components,
                content,
            )
        }
    }

    /**
     * The scroller is passed to onListPositionChanged on every recomposition, but remember keyed
     * on scrollState keeps it the same instance while the state lives.
     */
    @Composable
    fun VerticalList(
        componentDataList: ChildrenSlot<ComponentData>,
        onItemPositionChanged: ((index: Int) -> Unit)?,
        initialIndex: Int,
        onListPositionChanged: (@Composable (scroller: ListScroller) -> Unit)?,
        onClick: @Composable (Int, ComponentData) -> Unit,
    ) {
        val verticalSpacing = itemSpacingConfiguration.verticalSpacing()
        val scrollState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
        onListPositionChanged?.invoke(remember(scrollState) { ListScroller.LazyListScroller(scrollState) })
        // Padding is worked out from the layout info of the first component alone, so the first
        // element sets the content padding for the whole column.
        val layoutInfo = componentDataList.first().layoutInfo()
        val calculatedVerticalPaddingValues = paddingProvider.calculatePadding(
            layoutInfo,
            verticalSpacing,
        )
        // Only renderable items are shown, and this filtered list is also what the decorator
        // receives as list, so the index it gets counts positions among renderable items only.
        val renderable = componentDataList.filter { isRenderable(it) }
        LazyColumn(
            modifier = Modifier
                .testTag("lazyColumn")
                .fillMaxWidth()
                .nestedScroll(nestedScrollConnection())
                .semantics {
                    testTagsAsResourceId = true
                    collectionInfo = CollectionInfo(
                        rowCount = componentDataList.size,
                        columnCount = 1,
                    )
                }.let { modifier ->
                    if (shouldEnableFocus()) {
                        // Focus is applied after the semantics, and only when shouldEnableFocus
                        // holds; otherwise the modifier chain passes through unchanged.
                        modifier.applyFocus(listFactoryConfiguration.focusConfiguration.focusTarget())
                    } else {
                        modifier
                    }
                },
            state = scrollState,
            contentPadding = calculatedVerticalPaddingValues,
            content = {
                itemsIndexed(
                    items = renderable,
                    key = ::componentKey,
                ) { index, componentData ->
                    val needsTextSelection =
                        listFactoryConfiguration.supportTextSelection
                    // With text selection on, each item is wrapped in its own SelectionContainer,
                    // so a selection cannot span two items; the Column gives the decorator output
                    // a single vertical layout inside the container.
                    if (needsTextSelection) {
                        SelectionContainer(
                            modifier = Modifier.testTag("selectionContainer"),
                        ) {
                            Column {
                                containerDecorator.render(
                                    item = componentData,
                                    index = index,
                                    list = renderable,
                                    onClick = onClick,
                                )
                            }
                        }
                    } else {
                        containerDecorator.render(
                            item = componentData,
                            index = index,
                            list = renderable,
                            onClick = onClick,
                        )
                    }
                }
            },
        )

        // Started after the LazyColumn, keyed on the same state, so progress callbacks follow this
        // column's scrolling.
        LaunchedScrollProgressEffect(scrollState, onItemPositionChanged)
    }

    @Composable
    fun adjustGridContentPaddingWithTopBar(original: PaddingValues): PaddingValues {
        val layoutDirection = LocalLayoutDirection.current
        val topBarHeight = LocalTopBarState.current.height.value

        // Adds the top bar height to the top padding so the first grid row starts below the bar.
        // Example: top 16 with a bar height of 56 gives 72. Start and end keep their start and end
        // values, read using the current layout direction.
        return remember(original, topBarHeight) {
            PaddingValues(
                start = original.calculateStartPadding(layoutDirection),
                top = original.calculateTopPadding() + topBarHeight,
                end = original.calculateEndPadding(layoutDirection),
                bottom = original.calculateBottomPadding(),
            )
        }
    }

    /**
     * Uses the interop connection when the local connection is the pass-through one.
     */
    @Composable
    fun nestedScrollConnection(): NestedScrollConnection {
        // Where the page provides no connection, the list scrolls as with the pass-through one.
        val connection = localNestedScrollConnection.current ?: PassThroughNestedScroll.instance
        // Identity comparison with ===, so only the shared pass-through instance is swapped for
        // the interop connection; any other connection, even an equal one, is used as given.
        return if (PassThroughNestedScroll.instance === connection) {
            rememberNestedScrollInteropConnection()
        } else {
            connection
        }
    }

    /**
     * Calculate progress percentage of a list from its first visible index, its total item count
     * and its visible item count ([gridIndex]); returns 0 when nothing can scroll.
     */
    private fun calculateProgressPercentage(firstItemIndex: Int?, totalItems: Int, gridIndex: Int): Int {
        // A null first index, as when no item is visible, counts as the top of the list.
        val firstIndex = firstItemIndex ?: 0
        // Scrollable items are the total minus the visible count: with 25 items, 5 visible and
        // first index 5 this gives 20 and a result of 5 * 100 / 20 = 25, and first index 20 gives
        // 100; integer division rounds down.
        val scrollableItems = totalItems - gridIndex
        return if (scrollableItems > 0) {
            firstIndex * 100 / scrollableItems
        } else {
            0
        }
    }

    /**
     * Determine whether focus should be applied on the list.
     *
     * Returns `true` only when the list's focus configuration enables and supports focus handling.
     */
    @Composable
    fun shouldEnableFocus(): Boolean =
        listFactoryConfiguration.focusConfiguration.isFocusEnabled() &&
            listFactoryConfiguration.focusConfiguration.isFocusSupported()

    /**
     * Unlike the vertical list, the grid renders every cell, with no renderable filter, no
     * decorator and no text selection, and it passes each cell straight to onItemClick.
     */
    @Composable
    fun GridList(
        cells: ChildrenSlot<ComponentData>,
        widthInDp: Float,
        layoutType: ((index: Int) -> Unit)?,
        onScrollerState: (@Composable (scroller: ListScroller) -> Unit)?,
        onItemClick: @Composable (Int, ComponentData) -> Unit,
    ) {
        val config = itemSpacingConfiguration.gridSpacing()
        val scrollState = rememberLazyGridState()
        onScrollerState?.invoke(remember(scrollState) { ListScroller.LazyGridScroller(scrollState) })
        // The column count is fixed by configuration and not derived from widthInDp; the width is
        // only used to choose each cell's span.
        val columns = GridCells.Fixed(listFactoryConfiguration.layoutConfiguration.columns)
        // Grid padding is the spacing configuration's padding with the top bar height added to the
        // top, recomputed only when either changes.
        val gridContentPadding = adjustGridContentPaddingWithTopBar(config.contentPadding)
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier
                .testTag("lazyVerticalGrid")
                .fillMaxWidth()
                .nestedScroll(nestedScrollConnection())
                .semantics { testTagsAsResourceId = true },
            state = scrollState,
            contentPadding = gridContentPadding,
            verticalArrangement = Arrangement.spacedBy(config.verticalSpacing),
            horizontalArrangement = Arrangement.spacedBy(config.verticalSpacing),
            content = {
                itemsIndexed(
                    items = cells,
                    key = ::componentKey,
                    span = { _, component ->
                        GridItemSpan(
                            resolveSpanForConfig(
                                listFactoryConfiguration,
                                widthInDp,
                                component,
                                fullSpanListComponentLookup,
                            ),
                        )
                    },
                ) { index, cell ->
                    onItemClick(index, cell)
                }
            },
        )
        // Uses the LazyGridState overload, so grid progress is reported exactly as for the
        // vertical list.
        LaunchedScrollProgressEffect(scrollState, layoutType)
    }

    /**
     * No progress callback and no scroller are offered here; the snap fling makes each fling
     * settle on an item boundary.
     */
    @Composable
    fun PageList(
        initialIndex: Int,
        componentDataList: ChildrenSlot<ComponentData>,
        onClick: @Composable (Int, ComponentData) -> Unit,
    ) {
        val scrollState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
        val snapFlingBehavior = rememberSnapFlingBehavior(scrollState)
        // derivedStateOf reads the list layout info, so centerIndex changes, and items recompose,
        // only when a different item becomes the nearest to the centre and not on every scroll
        // pixel.
        val centerIndex by remember {
            derivedStateOf { findCenteredIndex(scrollState) }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.Black)
                .testTag("lazyVerticalPage"),
            state = scrollState,
            flingBehavior = snapFlingBehavior,
            content = {
                itemsIndexed(
                    items = componentDataList,
                    key = ::componentKey,
                ) { index, componentData ->
                    Box(
                        modifier = Modifier
                            .fillParentMaxHeight()
                            .background(Color.Black)
                            .testTag("VerticalPage$index"),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Items other than the centred one stay as empty black full-height boxes,
                        // so only one page composes its content at a time.
                        if (index == centerIndex) {
                            onClick(index, componentData)
                        }
                    }
                }
            },
        )
    }

    /**
     * Does nothing when no callback is given, so no coroutine is launched for lists nobody
     * observes.
     */
    @Composable
    fun LaunchedScrollProgressEffect(
        listState: LazyListState,
        onItemPositionChanged: ((index: Int) -> Unit)?,
    ) {
        onItemPositionChanged?.let {
            // Keyed on the state, so the collector restarts only for a new state object;
            // snapshotFlow emits only when firstVisibleItemIndex changes, so scrolling within one
            // item sends no update.
            LaunchedEffect(listState) {
                snapshotFlow { listState.firstVisibleItemIndex }
                    .collect {
                        // The trigger is firstVisibleItemIndex, but the percentage reads the index
                        // of the first entry in visibleItemsInfo, which is null, and so counts as
                        // the top, when layout info has no visible items.
                        onItemPositionChanged(
                            calculateProgressPercentage(
                                listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index,
                                listState.layoutInfo.totalItemsCount,
                                listState.layoutInfo.visibleItemsInfo.size,
                            ),
                        )
                    }
            }
        }
    }

    /**
     * Same logic as the LazyListState overload, applied to grid layout info, where the visible
     * count is cells and not rows.
     */
    @Composable
    fun LaunchedScrollProgressEffect(
        scrollState: LazyGridState,
        onItemPositionChanged: ((index: Int) -> Unit)?,
    ) {
        onItemPositionChanged?.let {
            LaunchedEffect(scrollState) {
                snapshotFlow { scrollState.firstVisibleItemIndex }
                    .collect {
                        onItemPositionChanged(
                            calculateProgressPercentage(
                                scrollState.layoutInfo.visibleItemsInfo.firstOrNull()?.index,
                                scrollState.layoutInfo.totalItemsCount,
                                scrollState.layoutInfo.visibleItemsInfo.size,
                            ),
                        )
                    }
            }
        }
    }

    /**
     * Picks the visible item whose centre lies closest to the viewport centre, measured in pixels
     * along the scroll axis.
     */
    private fun findCenteredIndex(listState: LazyListState): Int {
        val layoutInfo = listState.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        // Before the first layout, or with no items, there is nothing to measure, so the first
        // page counts as centred.
        if (visibleItems.isEmpty()) return 0
        // Example: a viewport from 0 to 1000 has its centre at 500; an item at offset -200 with
        // size 1000 has its centre at 300, 200 away, and beats one at offset 800, whose centre at
        // 1300 is 800 away.
        val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
        // On a tie minByOrNull keeps the earlier item in visible order, so the page nearer the top
        // wins.
        return visibleItems.minByOrNull { item ->
            val itemCenter = item.offset + item.size / 2
            abs(itemCenter - viewportCenter)
        }?.index ?: 0
    }
}
