package app.blog

import app.content.Identifiable
import app.content.Image2

/**
 * A live blog.
 */
data class Blog2(
    override val id: String,
    val title: String,
    val image: Image2,
) : Identifiable
