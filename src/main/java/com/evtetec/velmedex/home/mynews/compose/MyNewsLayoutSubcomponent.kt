package com.evtetec.velmedex.home.mynews.compose

import com.evtetec.velmedex.home.common.LayoutComposeSubcomponent
import javax.inject.Inject

/** The layout graph of the my news tab. */
interface MyNewsLayoutSubcomponent : LayoutComposeSubcomponent {

    interface Factory : LayoutComposeSubcomponent.Factory {

        /**
         * Made empty (provider.ProviderFactory) and filled by the activity's injector with the
         * my news tab's layout factory.
         */
        class Provider : LayoutComposeSubcomponent.Factory.Provider {
            @Inject
            lateinit var layoutFactory: Factory

            override fun factory(): LayoutComposeSubcomponent.Factory = layoutFactory
        }
    }
}
