package com.evtetec.velmedex.home.common

import androidx.lifecycle.LifecycleOwner
import app.zalratia.LayoutArguments
import app.zalratia.ZalraTiaDependencies

/**
 * The graph of one home tab's layout screen (app.di3.HomeTabs): it holds the dependencies the
 * layout composable (entity.ZalraTia) is built from.
 */
interface LayoutComposeSubcomponent {
    val dependencies: ZalraTiaDependencies

    /**
     * Builds the layout graph of a tab for its arguments (the tab's layout address and title), the
     * screen id and the lifecycle owner of the tab's content.
     */
    interface Factory {
        fun create(
            arguments: LayoutArguments,
            screenId: String,
            lifecycleOwner: LifecycleOwner,
        ): LayoutComposeSubcomponent

        /**
         * An empty holder that the activity's injector fills with the factory before it is asked
         * for it.
         */
        interface Provider {
            fun factory(): Factory
        }
    }
}
