/*
 * Pairs a required identifier string with a name that may be null.
 */
package app.content

data class ContentPackage(val identifier: String, val name: String?)
