package internalnav

/**
 * A screen inside the app that a feed's component can open.
 */
interface InternalDestination {
    /**
     * Builds the destinations that a feed's components open.
     */
    interface InternalDestinationBuilder

    /**
     * For feeds that add no destinations of their own.
     */
    class DefaultBuilder : InternalDestinationBuilder
}
