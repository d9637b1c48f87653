/*
 * Assembles a ScreenComponent from its builder by setting the filter from the dependencies, the
 * content view module, and a session module whose MVI cycle options turn on rendering in suspended
 * state.
 */
package app.di.factory2

import app.di4.MviCycleCustomizationModule
import app.mvi.MviCycleOptions

class ComponentFactory {

    fun buildComponent(
        builder: ScreenComponent.Builder,
        dependencies: ExtendedPlayerDependencies,
        module: ContentViewSource,
    ): ScreenComponent =
        builder.setFilter(dependencies)
            .setModule(module)
            .setSession(
                MviCycleCustomizationModule(
                    mviCycleCustomization =
                    MviCycleOptions(renderOnSuspendedState = true)
                )
            ).build()

}
