/*
 * Banner row with an empty title; a non-null url makes it external web content, and a null url
 * keeps the inherited content kind.
 */
package app.config3

import app.content2.ContentKind
import app.content2.ExternalWebContent

data class BannerContent(override val id: String, val url: String?) : SettingsContent("") {
    override val contentType: ContentKind =
        url?.let { ExternalWebContent(id, it) } ?: super.contentType
}
