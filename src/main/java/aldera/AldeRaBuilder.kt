/*
 * Hands the dependencies to the component builder and builds AldeRaComponent.
 */
package aldera

class AldeRaBuilder {

    fun buildScreen(builder: AldeRaComponent.RadioBuilder, dependencies: AldeRaDependencies): AldeRaComponent {
        return builder.dependencies(dependencies)
            .build()
    }
}
