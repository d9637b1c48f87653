/*
 * Content kind that carries a deep link plus an optional id.
 */
package app.content2

data class Navigation(val id: String = "", val deepLink: String) : ContentKind
