package bootstrap

/**
 * The splash's component: built by BootSequenceBuilder from the dependencies it takes from the
 * rest of the app.
 */
interface BootstrapComponent {

    interface Builder {
        fun dependencies(dependencies: BootstrapDependencies): Builder

        fun build(): BootstrapComponent
    }
}
