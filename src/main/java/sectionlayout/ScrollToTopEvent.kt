package sectionlayout

/**
 * Tells a layout screen to scroll back to its top (its tab was selected again); the layout's
 * dependencies carry a stream of them (ZalraTiaDependencies.scrollToTopEvents).
 */
object ScrollToTopEvent
