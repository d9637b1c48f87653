package saving

import app.bookmarks.BookmarkRepository
import app.saved.SaveMediaService
import video.VideoRepository

/** Saves (bookmarks) the videos of [videoRepository] in [bookmarkRepository]. */
class SaveVideoService(
    private val bookmarkRepository: BookmarkRepository,
    private val videoRepository: VideoRepository
) : SaveMediaService
