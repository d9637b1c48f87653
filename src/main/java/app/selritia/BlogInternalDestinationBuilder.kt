package app.selritia

import internalnav.InternalDestination
import navigation.VideoUriBuilderHolder

/** The blog feed's destinations, opened through [holder]'s navigator. */
class BlogInternalDestinationBuilder(val holder: VideoUriBuilderHolder) : InternalDestination.InternalDestinationBuilder
