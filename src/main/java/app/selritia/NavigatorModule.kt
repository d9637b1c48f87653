/*
 * Provides the internal-destination builder by wrapping the navigator component's
 * activityNavigator in a VideoUriBuilderHolder for BlogInternalDestinationBuilder.
 */
package app.selritia

import internalnav.InternalDestination
import app.di.AppComponent as NavigatorSubcomponent
import navigation.VideoUriBuilderHolder

class NavigatorModule {

    fun provideInternalDestinationBuilder(activityNavigatorSubcomponent: NavigatorSubcomponent): InternalDestination.InternalDestinationBuilder {
        return BlogInternalDestinationBuilder(VideoUriBuilderHolder(activityNavigatorSubcomponent.activityNavigator))
    }

}
