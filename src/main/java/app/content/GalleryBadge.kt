/*
 * A titled Embed whose generated equality depends only on its title.
 */
package app.content

data class GalleryBadge (
  override val title: String
) : Embed(), Titled
