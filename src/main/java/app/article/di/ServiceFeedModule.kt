/*
 * Exposes the service subcomponent's ComponentUpdatesRepository by returning it directly, with
 * nothing wrapped.
 */
package app.article.di

import app.di.AppComponent2
import app.updates.ComponentUpdatesRepository

class ServiceFeedModule {

    fun provideFeedService(
        serviceSubcomponent: AppComponent2
    ): ComponentUpdatesRepository = serviceSubcomponent.componentUpdatesRepository()
}
