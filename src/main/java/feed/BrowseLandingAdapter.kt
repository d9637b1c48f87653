package feed

import landing.LandingAdapter

/** The browse landing screen's list adapter. */
class BrowseLandingAdapter : LandingAdapter
