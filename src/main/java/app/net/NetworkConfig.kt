package app.net

/**
 * The settings of the application's network stack.
 */
interface NetworkConfig {

    /**
     * Builds a [NetworkConfig]; the service component hands out the builder, not the finished
     * configuration.
     */
    interface Builder
}
