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
) : ContentResponse<Blog> {
  /**
   * Associated content of the blog entity response
   */
  private val associated: Associated = response.associated

  override fun associated(): Associated = associated

  /**
   * The blog in the response
   */
  private val blog: Blog = response.blog

  override fun content(): Blog = blog
}
