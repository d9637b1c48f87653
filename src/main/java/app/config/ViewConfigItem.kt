package app.config

/**
 * Marks a configuration that a view renderer reads (see [ViewConfiguration]).
 */
interface ViewConfigItem
