package app.di7

import app.core.CoreComponent
import app.mvi.AndroidMviCycleFacade

/**
 * The MVI cycle of the settings host's page view (its [CoreComponent], handed in as its
 * dependencies) with the page store.
 */
interface SettingsSubcomponent {

    fun cycleFacade(): AndroidMviCycleFacade

    interface Builder {
        fun dependencies(dependencies: CoreComponent): Builder

        fun build(): SettingsSubcomponent
    }
}
