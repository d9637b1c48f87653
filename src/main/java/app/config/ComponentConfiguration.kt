package app.config

/**
 * The whole configuration of a component (its content, root view and accessibility), as a
 * renderer reads it.
 */
interface ComponentConfiguration : ViewConfigItem
