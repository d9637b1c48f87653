package app.context

import mparticle.receiver.EventReceiverScope as AnalyticsReceiver
import app.content.DefaultFeatureContext
import eventbus.EventContextChain
import display.FocusState2
import display.toPair

/**
 * Tracks a screen view with a feature context built from the page and content values.
 */
fun trackScreenView(
    receiver: AnalyticsReceiver,
    contextChain: EventContextChain,
    pageName: String,
    contentType: String,
    contentId: String = "not applicable",
    contentName: String = "",
) {
    // With the defaults, the content id is "not applicable" and the content name is empty.
    trackViewedScreen(
        receiver,
        contextChain.append(
            DefaultFeatureContext(
                pageName,
                contentType,
                contentId,
                contentName,
            ),
        ),
    )
}

/**
 * Tracks a "Viewed Screen" event; the page type is added to the given attributes.
 */
fun trackViewedScreen(
    receiver: AnalyticsReceiver,
    contextChain: EventContextChain,
    attributes: Map<String, Any?> = emptyMap(),
    pageType: FocusState2 = FocusState2.CARD,
) {
    // Adding the focus entry last means its key replaces any entry with the same key in
    // attributes.
    Analytics.trackEvent(
        receiver,
        "Viewed Screen",
        contextChain,
        attributes + pageType.toPair(),
    )
}
