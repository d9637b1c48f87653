/*
 * Turns a builder and its dependencies into a HomeSubcomponent and exposes that subcomponent as
 * SharedBaseComponent.
 */
package app.di3

import app.di5.HomeDependencies
import app.di5.SharedBaseComponent

class HomeSubcomponentModule {
    fun buildHomeSubcomponent(
        builder: HomeSubcomponent.HomeSubcomponentBuilder, dependencies: HomeDependencies
    ): HomeSubcomponent {
        return builder.dependencies(dependencies).build()
    }

    fun asHomeComponent(subcomponent: HomeSubcomponent): SharedBaseComponent {
        return subcomponent
    }
}
