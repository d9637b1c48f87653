package ui.stack

import app.config.ViewConfigItem
import layout.Alignment2
import practical.Distribution

/**
 * Stack entries in the call form of the card stack factories (velmedex.providers): the wrapped
 * item first, its position as [alignment] and its share of the stack's room as [modifiers].
 */
fun wrapConfiguration(
    configuration: ViewConfigItem,
    alignment: Alignment2 = Alignment2.TOP_START,
    modifiers: Distribution = Distribution.Default,
): ContentWrapper = configuration.wrapConfiguration(alignment, modifiers)

fun wrapView(view: ViewConfigItem, alignment: Alignment2 = Alignment2.TOP_START): ContentWrapper =
    view.wrapConfiguration(alignment)

fun wrapStack(
    stackContent: StackContent,
    alignment: Alignment2 = Alignment2.TOP_START,
    modifiers: Distribution = Distribution.Default,
): ContentWrapper = stackContent.wrapStack(alignment, modifiers)
