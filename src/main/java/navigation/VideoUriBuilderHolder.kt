package navigation

/** Holds the navigator that opens what a destination builder makes. */
class VideoUriBuilderHolder(val navigator: Navigator<NavigationAction>)
