/*
 * Provides a ComponentUpdatesRepository by delegating to the service subcomponent's accessor, with
 * no wrapping or configuration.
 */
package app.selritia

import app.di.ServiceSubcomponent
import app.updates.ComponentUpdatesRepository

class ComponentUpdatesModule {

    fun provideComponentUpdatesRepository(serviceSubcomponent: ServiceSubcomponent): ComponentUpdatesRepository {
        return serviceSubcomponent.componentUpdatesRepository()
    }

}
