package app.res

import app.resource.DrawableResources

/** The drawables the cards' thumbnails draw. */
object Drawables {
    val ic_play: Int = DrawableResources.ic_play
    val icon_photo_unavailable: Int = DrawableResources.icon_photo_unavailable
}
