package previews

import thumbnail.ThumbnailManager

/** The seek previews of a stream that has no trick-play thumbnails (a cast receiver's): no preview frame is shown. */
class DefaultThumbnailManager : ThumbnailManager {
    override fun show(position: Int) = Unit
}
