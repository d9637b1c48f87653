package prinotia.view

/**
 * A request that the feed scroll back to its top. It carries nothing, so it is the feed's
 * scroll-to-top signal itself (PrinoTiaDependencies.scrollToTopEvents).
 */
typealias ScrollEvent = Unit
