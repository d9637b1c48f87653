/*
 * Adds the app's own JSON adapter factories for feature configuration and component models to a
 * shared set.
 */
package app.di

import app.unison.appComponentTypes
import com.evtetec.api.unison.component.componentAdapterFactory
import com.evtetec.api.unison.component.componentCardAdapterFactory
import com.evtetec.api.unison.component.componentGroupAdapterFactory
import com.evtetec.api.unison.component.componentLayoutAdapterFactory
import com.evtetec.api.unison.component.componentTypes
import com.evtetec.api.unison.component.compositeComponentAdapterFactory
import com.evtetec.api.unison.raw.progress.progressAdapterFactory
import com.evtetec.configuration.feature.model.raw.featureConfigurationAdapterFactory
import com.squareup.moshi.JsonAdapter

class MoshiFactories {
    /**
     * Set plus returns a new set that keeps the common factories first in iteration order and
     * drops any factory equal to one already present; the composite factory receives both the
     * library's and the app's component types.
     */
    fun withCommonFactories(commonFactories: Set<JsonAdapter.Factory>): Set<JsonAdapter.Factory> {
        return commonFactories + setOf(
                featureConfigurationAdapterFactory(),
                componentAdapterFactory(),
                compositeComponentAdapterFactory(componentTypes(), appComponentTypes()),
                componentCardAdapterFactory(),
                progressAdapterFactory(),
                componentLayoutAdapterFactory(),
                componentGroupAdapterFactory()
        )
    }
}
