package app.prinotia.injection

import app.di.ServiceSubcomponent
import app.updates.ComponentUpdatesRepository

/** Provides the [ComponentUpdatesRepository] of the service subcomponent. */
class FeedServiceModule {

    /**
     * Hands back the service subcomponent's own repository; nothing is constructed here.
     */
    fun provideFeedRepository(
        serviceSubcomponent: ServiceSubcomponent
    ): ComponentUpdatesRepository = serviceSubcomponent.componentUpdatesRepository()
}
