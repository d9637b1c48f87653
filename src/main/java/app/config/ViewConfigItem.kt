package app.config

/**
 * Marks a configuration that a view renderer reads (see [ViewConfiguration]); the stack UI wraps one
 * as ui.stack.ContentWrapper.Content.Configuration.
 */
interface ViewConfigItem
