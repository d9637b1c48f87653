/*
 * Wires the page's MVI setup. A page-scoped SettingsSubcomponent is built from the PAGE-named
 * CoreComponent, and the cycle facade is read from that subcomponent.
 */
package app.di7

import app.mvi.AndroidMviCycleFacade
import dagger.Provides
import javax.inject.Named
import app.core.CoreComponent
import app.page.intent.PageIntent

class PageModule {
    @Provides
    fun providePageIdMapper(): (String) -> PageIntent {
        // Each page id string becomes a LoadPage intent.
        return PageIntent::LoadPage
    }

    /**
     * Unscoped, so cycleFacade() is called again for every injection site.
     */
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
