package aldera

/**
 * The alert prompt's graph (AldeRaModule, AldeRaStyleModule, AldeRaViewModelModule), built from
 * the collaborators that [AldeRaDependencies] holds.
 */
interface AldeRaComponent {

    interface RadioBuilder {
        fun dependencies(dependencies: AldeRaDependencies): RadioBuilder

        fun build(): AldeRaComponent
    }
}
