/*
 * Turns a Stack payload into a Stack2 block and maps the payload's string codes onto layout enums.
 * Each stack entry's component is mapped through toComponentSequence with the entry's own position
 * as its index. Only the first result is kept, wrapped with the entry's alignment and width
 * distribution. Unknown codes fall back to defaults: LEFT alignment, a VERTICAL axis, DP units and
 * Default distribution.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import ui.stack.StackContent
import ui.stack.ContentWrapper
import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.prinotia.ItemWidth
import com.evtetec.api.unison.raw.practical.Stack
import layout.Alignment2
import layout.Axis
import practical.Distribution
import practical.DpValue
import layout.ListSizing

/**
 * The stack's id joins its hashCode with index. Its children are mapped with their own itemIndex,
 * starting from 0, and not with the stack's index.
 */
fun Stack.toStackComponent(
    index: Int,
    sizing: ListSizing?,
    webViewWeb: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    updates: Updates?,
): ComponentData.Standard<*> {
    return ComponentData.Standard(
        block = ContentBlock.Block.Stack2(
            id = "${hashCode()}$index",
            stack = StackContent(
                axis = axis.toOrientation(),
                alignment = alignment.toAlignment(),
                // An entry whose component maps to nothing is left out of the stack.
                placeableContent = contents.mapIndexedNotNull { itemIndex, content ->
                    content.component.toComponentSequence(
                        sizing,
                        webViewWeb,
                        webViewHtmlDefaultBaseUrl,
                        itemIndex,
                    ).firstOrNull()?.let { data ->
                        ContentWrapper(
                            position = content.alignment.toAlignment(),
                            distribution = content.widthType.toItemWidth(content.width),
                            content = ContentWrapper.Content.Component(data),
                        )
                    }
                },
            ),
            updates = updates.toUpdates2(),
        ),
    )
}

/**
 * Both a null and an unrecognised code give LEFT. "top" is the only code that maps to a top-edge
 * value, TOP_CENTER.
 */
fun String?.toAlignment() =
    when (this) {
        "centered" -> Alignment2.CENTER
        "leading" -> Alignment2.LEFT
        "trailing" -> Alignment2.RIGHT
        "top" -> Alignment2.TOP_CENTER
        else -> Alignment2.LEFT
    }

/**
 * Only the exact lowercase codes match, so "Horizontal" falls through to VERTICAL.
 */
fun String.toOrientation() =
    when (this) {
        "horizontal" -> Axis.HORIZONTAL
        "vertical" -> Axis.VERTICAL
        else -> Axis.VERTICAL
    }

/**
 * Like toOrientation, any unmatched unit string becomes DP.
 */
fun String.toSizeUnit() =
    when (this) {
        "columns" -> DpValue.SizeUnit.COLUMNS
        "dp" -> DpValue.SizeUnit.DP
        "percentage" -> DpValue.SizeUnit.PERCENTAGE
        else -> DpValue.SizeUnit.DP
    }

/**
 * With "fixed", a missing width gives 0 and a missing unit gives DP. For example, amount 50 with
 * unit "percentage" gives DpValue(50f, PERCENTAGE). A null or unknown type gives Default (its own size).
 */
fun String?.toItemWidth(value: ItemWidth?) =
    when (this) {
        "distributed" -> Distribution.Fill
        "fixed" -> Distribution.Fixed(
            DpValue(value?.amount ?: 0f, (value?.unit?.toSizeUnit() ?: DpValue.SizeUnit.DP)),
        )
        "intrinsic" -> Distribution.Default
        else -> Distribution.Default
    }
