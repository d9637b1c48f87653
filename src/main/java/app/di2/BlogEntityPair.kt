package app.di2

import com.evtetec.api.unison.entity.blog.Blog
import com.evtetec.api.unison.entity.blog.BlogEntityResponse
import com.evtetec.api.unison.raw.Associated
import app.completion.ContentResponse

/**
 * Both fields are read from the response once, at construction.
 */
class BlogEntityPair(
  response: BlogEntityResponse
) : ContentResponse {
  /**
   * Associated content of the blog entity response
   */
  override val associated: Associated = response.associated

  /**
   * The blog in the response
   */
  override val blog: Blog = response.blog
}
