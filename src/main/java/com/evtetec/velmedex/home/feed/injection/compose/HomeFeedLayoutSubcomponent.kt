package com.evtetec.velmedex.home.feed.injection.compose

import com.evtetec.velmedex.home.common.LayoutComposeSubcomponent
import javax.inject.Inject

/** The layout graph of the home tab. */
interface HomeFeedLayoutSubcomponent : LayoutComposeSubcomponent {

    interface Factory : LayoutComposeSubcomponent.Factory {

        /**
         * Made empty (provider.ProviderFactory) and filled by the activity's injector with the
         * home tab's layout factory.
         */
        class Provider : LayoutComposeSubcomponent.Factory.Provider {
            @Inject
            lateinit var layoutFactory: Factory

            override fun factory(): LayoutComposeSubcomponent.Factory = layoutFactory
        }
    }
}
