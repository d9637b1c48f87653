package app.selritia

import destination.InternalDestination
import injection.NavigatorSubcomponent
import navigation.VideoUriBuilderHolder

class NavigatorModule {

    /**
     * Wraps the activity navigator in a holder for the blog's destination builder.
     */
    fun provideInternalDestinationBuilder(activityNavigatorSubcomponent: NavigatorSubcomponent): InternalDestination.Builder {
        return BlogInternalDestinationBuilder(VideoUriBuilderHolder(activityNavigatorSubcomponent.navigator()))
    }

}
