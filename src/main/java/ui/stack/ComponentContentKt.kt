/*
 * Narrows wrapped content to its Component case, returning null for any other case.
 */
package ui.stack

fun ContentWrapper.Content.asComponent(): ContentWrapper.Content.Component? = this as? ContentWrapper.Content.Component
