/*
 * Content kind for a web URL, with authorization flag and title override.
 */
package app.content2

data class ExternalWebContent(
        val id: String = "",
        val url: String,
        val urlNeedsAuthorization: Boolean = false,
        val overrideTitle: String = ""
) : ContentKind
