/*
 * Turns a StackCard payload into a standard component that wraps a StackCardComponent2. Each of
 * the four optional slots (upper, lower, meta and overlay) is mapped through toComponentSequence,
 * and only its first result is kept, so a slot that maps to nothing becomes null. Missing content
 * falls back to Content2.Empty, and the actions and updates are converted alongside.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.content.Content2
import ui.stack.StackCardComponent2
import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.practical.StackCard
import layout.ListSizing

/**
 * The id joins the card's hashCode with the index as text, so a hashCode of 1234 and an i of 5
 * give "12345".
 */
fun StackCard.toCardComponent(
    i: Int,
    sizing: ListSizing?,
    webViewWeb: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    updates: Updates?,
): ComponentData.Standard<*> = ComponentData.Standard(
    block = StackCardComponent2(
        id = "${hashCode()}$i",
        content = content?.toContentRef() ?: Content2.Empty,
        upperComponent = upperComponent?.let {
            // The same index i is passed to all four slots, so each slot is mapped as if it sat at
            // the card's own position.
            it.toComponentSequence(
                sizing,
                webViewWeb,
                webViewHtmlDefaultBaseUrl,
                i,
            ).firstOrNull()
        },
        lowerComponent = lowerComponent?.let {
            it.toComponentSequence(
                sizing,
                webViewWeb,
                webViewHtmlDefaultBaseUrl,
                i,
            ).firstOrNull()
        },
        metaComponent = metaComponent?.let {
            it.toComponentSequence(
                sizing,
                webViewWeb,
                webViewHtmlDefaultBaseUrl,
                i,
            ).firstOrNull()
        },
        overlayComponent = overlayComponent?.let {
            it.toComponentSequence(
                sizing,
                webViewWeb,
                webViewHtmlDefaultBaseUrl,
                i,
            ).firstOrNull()
        },
        action = actions?.mapActions(),
        styles = updates.toUpdates2(),
    ),
)
