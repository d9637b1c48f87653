/*
 * Renders a StackContent description as a Compose Column, Row or Box chosen by its axis, and draws
 * each entry of placeableContent inside that container. RenderStackComponents is the entry point.
 * It can request initial focus and can wrap everything in a RenderViewContainer before handing off
 * to RenderStackChildren. For each entry, the code builds a size modifier from a Fixed
 * distribution (column and row only) and an alignment modifier for the container's scope.
 * RenderChildComponent then draws the entry in a Box carrying those modifiers. An entry is one of
 * three things: a bound child matched by id, an atomic view configuration, or a nested stack
 * rendered recursively through the entry point.
 */
package ui.practical.stack

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.config.toAlignment
import app.config.toHorizontalAlignment
import app.config.toHorizontalArrangement
import app.config.toVerticalAlignment
import app.config.toVerticalArrangement

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import ui.stack.ContentWrapper
import ui.stack.ContentWrapper.Content.Component
import ui.stack.ContentWrapper.Content.Configuration as Configuration2
import ui.stack.ContentWrapper.Content.NestedStack
import ui.stack.StackContent

import layout.Alignment2
import layout.Axis
import practical.Distribution
import practical.DpValue
import layout.ScrollType

import render.RenderViewContainer
import render.renderAtomicView

import binding.ChildComponent

/**
 * The caller's modifier goes only to RenderViewContainer, so when containerView is null the
 * children are drawn without it. The children list supplies the bindings that Component entries
 * are matched against by identity id.
 */
@Composable
fun RenderStackComponents(
    modifier: Modifier = Modifier,
    stackContent: StackContent,
    children: ImmutableList<ChildComponent> = emptyList<ChildComponent>().toImmutableList()
) {
    val containerView = stackContent.containerView

    val initialFocusRequester = stackContent.initialFocusRequester

    // LaunchedEffect keyed on Unit runs its block once when it enters composition, so focus is
    // requested a single time rather than on every recomposition.
    initialFocusRequester?.let {
        LaunchedEffect(Unit) {
            initialFocusRequester.requestFocus()
        }
    }

    containerView?.let {
        RenderViewContainer(viewConfiguration = containerView, modifier = modifier) {
            RenderStackChildren(stackContent = stackContent, children = children)
        }
    } ?: RenderStackChildren(stackContent = stackContent, children = children)
}

/**
 * The stack-level alignment sets three things: the main-axis arrangement and cross-axis alignment
 * of Column or Row, and the content alignment of Box. Only Column and Row can scroll, and only
 * when scrollType is INLINE. Any other value leaves the container unscrolled.
 */
@Composable
private fun RenderStackChildren(
    stackContent: StackContent,
    children: ImmutableList<ChildComponent>
) {
    when (stackContent.axis) {
        Axis.VERTICAL -> Column(
            modifier = Modifier.run {
                when (stackContent.scrollType) {
                    ScrollType.INLINE -> {
                        val state = rememberScrollState()
                        verticalScroll(state)
                    }

                    else -> Modifier
                }
            }.testTag("stackColumn"),
            verticalArrangement = stackContent.alignment.toVerticalArrangement(),
            horizontalAlignment = stackContent.alignment.toHorizontalAlignment()
        ) {
            // The size modifier is built first and the alignment and weight are chained after it,
            // so a Fixed entry's height comes before its cross-axis alignment.
            stackContent.placeableContent.forEach {
                val sizeModifier = columnSizeModifier(Modifier, it)
                RenderColumnStackContent(
                    scope = this,
                    modifier = sizeModifier,
                    wrapper = it,
                    children = children
                )
            }
        }

        Axis.HORIZONTAL -> Row(
            modifier = Modifier.run {
                when (stackContent.scrollType) {
                    ScrollType.INLINE -> {
                        val state = rememberScrollState()
                        horizontalScroll(state)
                    }

                    else -> Modifier
                }
            }.testTag("stackRow"),
            horizontalArrangement = stackContent.alignment.toHorizontalArrangement(),
            verticalAlignment = stackContent.alignment.toVerticalAlignment()
        ) {
            stackContent.placeableContent.forEach {
                val sizeModifier = rowSizeModifier(Modifier, it)
                RenderRowStackContent(
                    scope = this,
                    wrapper = it,
                    modifier = sizeModifier,
                    children = children
                )
            }
        }

        // Overlay entries are drawn in list order, with later ones on top. They get no Fixed
        // sizing, only a per-entry alignment inside the Box.
        Axis.OVERLAY -> Box(
            modifier = Modifier.testTag("stackBox"),
            contentAlignment = stackContent.alignment.toAlignment()
        ) {
            stackContent.placeableContent.forEach {
                RenderStackContent(scope = this, wrapper = it, children = children)
            }
        }
    }
}

/**
 * Turns the entry's position into a BoxScope align modifier, starting from an empty Modifier, and
 * draws the entry with it.
 */
@Composable
fun RenderStackContent(
    scope: BoxScope,
    wrapper: ContentWrapper,
    children: ImmutableList<ChildComponent>
) {
    val alignment = boxAlignment(
        scope = scope,
        wrapper = wrapper
    )

    RenderChildComponent(
        modifier = alignment,
        wrapper = wrapper,
        children = children
    )
}

/**
 * Adds horizontal alignment, and weight for Fill, to the modifier already sized by
 * columnSizeModifier.
 */
@Composable
private fun RenderColumnStackContent(
    scope: ColumnScope,
    modifier: Modifier,
    wrapper: ContentWrapper,
    children: ImmutableList<ChildComponent>
) {
    val alignment = columnAlignment(
        scope = scope,
        modifier = modifier,
        wrapper = wrapper
    )

    RenderChildComponent(
        modifier = alignment,
        wrapper = wrapper,
        children = children,
    )
}

/**
 * Adds vertical alignment, and weight for Fill, to the modifier already sized by rowSizeModifier.
 */
@Composable
private fun RenderRowStackContent(
    scope: RowScope,
    modifier: Modifier,
    wrapper: ContentWrapper,
    children: ImmutableList<ChildComponent>
) {
    val alignment = rowAlignment(
        scope = scope,
        modifier = modifier,
        wrapper = wrapper
    )

    RenderChildComponent(
        modifier = alignment,
        wrapper = wrapper,
        children = children,
    )
}

/**
 * The modifier goes on this wrapper Box, so sizing, alignment and weight act on the wrapper while
 * the content is pinned to its top-start corner.
 */
@Composable
private fun RenderChildComponent(
    modifier: Modifier,
    wrapper: ContentWrapper,
    children: ImmutableList<ChildComponent>
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A Component entry renders only if a child in children has the same component identity
        // id, and with duplicates the first match wins. With no match nothing is bound, but the
        // empty Box is still laid out with its modifiers. A DataChild also receives its own child
        // list.
        when (val content = wrapper.content) {
            is Component -> children.firstOrNull { child ->
                child.component.identity.id == content.component.identity.id
            }?.let { child ->
                when (child) {
                    is ChildComponent.ComposableChild -> child.binder.bind(child.data)
                    is ChildComponent.DataChild -> child.binder.bind(child.data, child.children)
                }
            }

            is Configuration2 -> renderAtomicView(content.configuration)

            // Nested stacks are rendered without the parent's child components.
            is NestedStack -> RenderStackComponents(
                stackContent = content.stackContent,
                children = emptyList<ChildComponent>().toImmutableList()
            )
        }
    }
}

/**
 * Maps a position onto the column's horizontal cross axis and ignores its vertical part. For
 * example, BOTTOM_START gives Start and BOTTOM gives End. Fill adds weight(1f), so Fill entries
 * share the column's leftover height equally: two of them with 300dp left get 150dp each.
 */
private fun columnAlignment(
    scope: ColumnScope,
    modifier: Modifier,
    wrapper: ContentWrapper
): Modifier = with(scope) {
    val horizontalAlignment = when (wrapper.position) {
        Alignment2.TOP_START,
        Alignment2.LEFT,
        Alignment2.BOTTOM_START -> modifier.align(Alignment.Start)

        Alignment2.TOP_END,
        Alignment2.RIGHT,
        Alignment2.BOTTOM_END,
        Alignment2.BOTTOM -> modifier.align(Alignment.End)

        // Two align modifiers are chained, the second being CenterHorizontally. TOP_CENTER below
        // follows the same pattern, starting from Start instead of End.
        Alignment2.BOTTOM_CENTER -> {
            var currentModifier = modifier.align(Alignment.End)
            currentModifier = currentModifier.align(
                Alignment.CenterHorizontally
            )
            currentModifier
        }

        Alignment2.TOP_CENTER -> {
            var currentModifier = modifier.align(Alignment.Start)
            currentModifier = currentModifier.align(
                Alignment.CenterHorizontally
            )
            currentModifier
        }

        Alignment2.CENTER -> modifier.align(
            Alignment.CenterHorizontally
        )
    }

    // This when is the last expression of with(scope), so its value is the modifier returned.
    when (wrapper.distribution) {
        Distribution.Fill -> horizontalAlignment.weight(weight = 1f)
        else -> horizontalAlignment
    }
}

/**
 * Each position maps to a two-dimensional Box alignment, for example LEFT to CenterStart and RIGHT
 * to CenterEnd. The modifier parameter defaults to an empty Modifier, which RenderStackContent
 * relies on by not passing one.
 */
private fun boxAlignment(
    scope: BoxScope,
    modifier: Modifier = Modifier,
    wrapper: ContentWrapper
): Modifier {
    return with(scope) {
        when (wrapper.position) {
            Alignment2.TOP_START -> modifier.align(Alignment.TopStart)
            Alignment2.TOP_CENTER -> modifier.align(Alignment.TopCenter)
            Alignment2.TOP_END -> modifier.align(Alignment.TopEnd)
            Alignment2.LEFT -> modifier.align(Alignment.CenterStart)
            Alignment2.CENTER -> modifier.align(Alignment.Center)
            Alignment2.RIGHT -> modifier.align(Alignment.CenterEnd)
            Alignment2.BOTTOM_START -> modifier.align(Alignment.BottomStart)
            Alignment2.BOTTOM_CENTER -> modifier.align(Alignment.BottomCenter)
            Alignment2.BOTTOM_END -> modifier.align(Alignment.BottomEnd)
            // BOTTOM resolves to the same BottomStart alignment as BOTTOM_START.
            Alignment2.BOTTOM -> modifier.align(Alignment.BottomStart)
        }
    }
}

/**
 * Mirrors columnAlignment for the row's vertical cross axis. TOP_START, LEFT and TOP_END give Top,
 * CENTER gives CenterVertically, and RIGHT plus the bottom positions give Bottom. Fill again adds
 * weight(1f), here splitting leftover width equally.
 */
private fun rowAlignment(
    scope: RowScope,
    modifier: Modifier,
    wrapper: ContentWrapper
): Modifier = with(scope) {
    val verticalAlignment = when (wrapper.position) {
        Alignment2.TOP_START,
        Alignment2.LEFT,
        Alignment2.TOP_END -> modifier.align(Alignment.Top)

        // Chains Bottom and then CenterVertically. TOP_CENTER below does the same, starting from
        // Top.
        Alignment2.BOTTOM_CENTER -> {
            var currentModifier = modifier.align(Alignment.Bottom)

            currentModifier = currentModifier.align(
                Alignment.CenterVertically
            )
            currentModifier
        }

        Alignment2.TOP_CENTER -> {
            var currentModifier = modifier.align(Alignment.Top)

            currentModifier = currentModifier.align(
                Alignment.CenterVertically
            )
            currentModifier
        }

        Alignment2.CENTER -> modifier.align(
            Alignment.CenterVertically
        )

        Alignment2.RIGHT,
        Alignment2.BOTTOM_START,
        Alignment2.BOTTOM_END,
        Alignment2.BOTTOM -> modifier.align(Alignment.Bottom)
    }

    when (wrapper.distribution) {
        Distribution.Fill -> verticalAlignment.weight(weight = 1f)
        else -> verticalAlignment
    }
}

/**
 * Only a Fixed distribution yields a size. Fill and any other distribution return null, so the
 * size helpers pass the modifier through unchanged.
 */
private fun fixedSizeOf(wrapper: ContentWrapper): DpValue? = when (val dist = wrapper.distribution) {
    is Distribution.Fixed -> dist.dpValue
    else -> null
}

/**
 * Column entries are sized on the column's main axis (height), and row entries on width.
 */
private fun columnSizeModifier(modifier: Modifier, wrapper: ContentWrapper): Modifier =
    fixedSizeOf(wrapper)?.let { value -> heightModifier(modifier, value) } ?: modifier

private fun rowSizeModifier(modifier: Modifier, wrapper: ContentWrapper): Modifier =
    fixedSizeOf(wrapper)?.let { value -> widthModifier(modifier, value) } ?: modifier

/**
 * DP and COLUMNS both treat amount as dp, so amount 48 gives 48.dp in either unit. PERCENTAGE
 * divides by 100, so 25 becomes a 0.25 fraction of the maximum height constraint. fillMaxHeight
 * has no effect when that constraint is unbounded, as in an INLINE-scrolled column.
 */
private fun heightModifier(modifier: Modifier, value: DpValue): Modifier =
    when (value.unit) {
        DpValue.SizeUnit.DP -> modifier.height(height = value.amount.dp)
        DpValue.SizeUnit.PERCENTAGE -> modifier.fillMaxHeight(fraction = value.amount / 100f)
        DpValue.SizeUnit.COLUMNS -> modifier.height(height = value.amount.dp)
    }

/**
 * Width version of heightModifier. PERCENTAGE 50 fills half the maximum width, and has no effect
 * under an unbounded width such as a horizontally scrolled row.
 */
private fun widthModifier(modifier: Modifier, value: DpValue): Modifier =
    when (value.unit) {
        DpValue.SizeUnit.DP -> modifier.width(width = value.amount.dp)
        DpValue.SizeUnit.PERCENTAGE -> modifier.fillMaxWidth(fraction = value.amount / 100f)
        DpValue.SizeUnit.COLUMNS -> modifier.width(width = value.amount.dp)
    }
