/*
 * Chooses how many grid columns a list component spans. The width-based span wins only when it
 * lies between 1 and the default span and the lookup does not support the component; otherwise the
 * default span is used.
 */
package cards.lists

import app.cards2.ComponentData

fun resolveSpanForConfig(
    listFactoryConfiguration: ListFactoryConfiguration,
    adjustedContainerWidth: Float,
    component: ComponentData,
    fullSpanListComponentLookup: BackgroundPredicate
): Int {
    val defaultSpan = listFactoryConfiguration.layoutConfiguration.defaultSpan()
    val newSpan =
        listFactoryConfiguration.layoutConfiguration.calculateSpan(adjustedContainerWidth).toInt()

    return resolveSpan(
        defaultSpan = defaultSpan,
        newSpan = newSpan,
        component = component,
        fullSpanListComponentLookup = fullSpanListComponentLookup
    )
}

fun resolveSpan(
    defaultSpan: Int,
    newSpan: Int,
    component: ComponentData,
    fullSpanListComponentLookup: BackgroundPredicate
): Int =
    if (newSpan.isValidSpan(defaultSpan) && !fullSpanListComponentLookup.isSupported(component)) {
        newSpan
    } else {
        defaultSpan
    }

/**
 * With a default of 4, a computed span of 0 or 5 falls back to 4, while a span of 3 is kept.
 */
private fun Int.isValidSpan(defaultSpan: Int): Boolean =
    this > 0 && this <= defaultSpan
