package com.evtetec.velmedex.home.watch.compose

import com.evtetec.velmedex.home.common.LayoutComposeSubcomponent
import javax.inject.Inject

/** The layout graph of the watch tab. */
interface WatchFeedLayoutSubcomponent : LayoutComposeSubcomponent {

    interface Factory : LayoutComposeSubcomponent.Factory {

        /**
         * Made empty (provider.ProviderFactory) and filled by the activity's injector with the
         * watch tab's layout factory.
         */
        class Provider : LayoutComposeSubcomponent.Factory.Provider {
            @Inject
            lateinit var layoutFactory: Factory

            override fun factory(): LayoutComposeSubcomponent.Factory = layoutFactory
        }
    }
}
