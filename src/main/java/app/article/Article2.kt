/*
 * Holds an article's content and, through getApi, turns its title, subtitle and metadata text into
 * a Preview for the ServiceProvider interface.
 */
package app.article

import app.content.Identifiable
import app.content.Image2
import app.content.Metadata2
import app.preview.Preview
import app.service.ServiceProvider

data class Article2(
    override val id: String,
    val title: String,
    val subtitle: String,
    val metadata: Metadata2,
    val thumbnail: Image2?,
    val sections: List<Any>
) : Identifiable, ServiceProvider {
    /**
     * When metadata.contentText() returns null, the Preview gets an empty string, so its content
     * is never null.
     */
    override fun getApi() = Preview(title, subtitle, content = metadata.contentText() ?: "")

    override fun toString(): String =
        "Article(id=$id, title=$title, subtitle=$subtitle, metadata=$metadata, thumbnail=$thumbnail, sections=$sections)"
}
