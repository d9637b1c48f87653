package app.gallery

import app.bookmarks.BookmarkRepository
import app.media.VideoItem
import store.EntityStoreOutput
import video.VideoRepository

/** The videos of [storeOutput], beside the user's bookmarks in [bookmarkRepository]. */
class VideoBookmarkRepository(
    storeOutput: EntityStoreOutput<VideoItem>,
    private val bookmarkRepository: BookmarkRepository
) : VideoRepository(storeOutput)
