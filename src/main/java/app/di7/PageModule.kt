package app.di7

import app.mvi.AndroidMviCycleFacade
import app.mvi.MviIntent
import app.mvi.ViewState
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
    fun provideCycleFacade(subcomponent: SettingsSubcomponent): AndroidMviCycleFacade<MviIntent, ViewState> {
        // Unchecked generic cast: a facade with other type arguments fails only later, at the
        // point of use.
        return subcomponent.cycleFacade() as AndroidMviCycleFacade<MviIntent, ViewState>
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
