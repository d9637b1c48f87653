package app.blog

import app.content.Identifiable
import app.content.Image2

/**
 * An entry of a live blog.
 */
data class BlogEntry2(
    override val id: String,
    val title: String,
    val image: Image2,
) : Identifiable
