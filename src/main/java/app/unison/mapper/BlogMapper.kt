/*
 * Maps blog and blog entry entities to Blog2 and BlogEntry2, turning a null title into an empty
 * string and converting the image through toImage.
 */
package app.unison.mapper

import app.blog.Blog2
import app.blog.BlogEntry2
import com.evtetec.api.unison.entity.blog.Blog
import com.evtetec.api.unison.entity.blog.BlogEntry

internal fun Blog.mapBlog(): Blog2 =
    Blog2(
        this.id,
        this.title ?: "",
        this.image.toImage(),
    )

internal fun BlogEntry.mapBlogEntry(): BlogEntry2 =
    BlogEntry2(
        this.id,
        this.title ?: "",
        this.image.toImage(),
    )
