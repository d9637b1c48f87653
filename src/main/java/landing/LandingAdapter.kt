package landing

/** The browse landing screen's list adapter (app.di2.BrowseModule binds feed.BrowseLandingAdapter). */
interface LandingAdapter
