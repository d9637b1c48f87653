package app.di6

import app.zalratia.LayoutAssembly
import app.zalratia.ZalraTiaDependencies

/**
 * The module that [ServiceFactory] binds [ActivityMviComponent] with: the component of one entity
 * layout screen, over the parts that a [LayoutAssembly] builds from the screen's dependencies.
 */
class TeamAssemblyEvent {
    fun createComponent(dependencies: ZalraTiaDependencies): ActivityMviComponent =
        ComponentFactory.factory().create(LayoutAssembly(dependencies))
}
