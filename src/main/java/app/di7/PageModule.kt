package app.di7

import app.mvi.AndroidMviCycleFacade
import dagger.Provides
import javax.inject.Named
import nx.CoreComponent
import sx.PageEvent
import sx.PageEvent.PageRequest

class PageModule {
    @Provides
    fun providePageIdMapper(): (String) -> PageEvent {
        // Each page id string becomes a PageRequest event.
        return ::PageRequest
    }

    @Provides
    fun provideCycleFacade(subcomponent: SettingsSubcomponent): AndroidMviCycleFacade {
        return subcomponent.cycleFacade()
    }

    @Provides
    @PageScope
    fun buildSettingsComponent(
        builder: SettingsSubcomponent.Builder,
        @Named(PAGE) settingsDependencies: CoreComponent
    ): SettingsSubcomponent {
        return builder
            .dependencies(settingsDependencies)
            .build()
    }

}
