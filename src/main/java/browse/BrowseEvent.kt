package browse

/**
 * A browse page was shown to the user; analytics (app.analytics.ContentViewEvents) reports it as a
 * content view of the page's context.
 */
class BrowseEvent
