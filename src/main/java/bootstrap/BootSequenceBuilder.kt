/*
 * Supplies the bootstrap dependencies to a BootstrapComponent builder and returns the component
 * that builder produces.
 */
package bootstrap

class BootSequenceBuilder {

    fun buildComponent(
        builder: BootstrapComponent.Builder,
        dependencies: BootstrapDependencies
    ): BootstrapComponent  {
        return builder
            .dependencies(dependencies)
            .build()
    }
}
