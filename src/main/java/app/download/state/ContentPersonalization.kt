package app.download.state

import gv.DownloadStateResult.DownloadStateValue
import gv.FollowCount

/**
 * The personalization states that a kind of content carries before its repositories answer: each
 * entry is a personalization slot (as app.action.ComponentAction names them, plus the following
 * count and the recommendations of a placeholder) and the state it starts in.
 */
sealed class ContentPersonalization(val defaults: Map<String, Any?>) {

    protected companion object {
        const val BOOKMARK = "bookmark"
        const val PROGRESS = "progress"
        const val FOLLOW = "follow"
        const val DOWNLOAD = "download"
        const val FOLLOWING_COUNT = "followingCount"
        const val RECOMMENDATIONS = "recommendations"
    }
}

/** Containers (tiles, rows, grids, lists, banners) carry no personalization of their own. */
object EmptyPersonalization : ContentPersonalization(emptyMap())

/** Articles, blogs, videos and galleries: not bookmarked, not read. */
object DefaultPersonalization : ContentPersonalization(
    mapOf(BOOKMARK to DownloadStateValue.Success(false), PROGRESS to DownloadStateValue.Success(false))
)

/** Podcasts: not followed, and their episodes can be downloaded. */
object ComponentMapper : ContentPersonalization(
    mapOf(FOLLOW to DownloadStateValue.Success(false), DOWNLOAD to DownloadStateValue.Available)
)

/** A following count starts at zero. */
object CountPersonalization : ContentPersonalization(
    mapOf(FOLLOWING_COUNT to DownloadStateValue.Success(FollowCount(0)))
)

/** Interest-based recommendations wait for their repository. */
object ContentItemPersonalization : ContentPersonalization(
    mapOf(RECOMMENDATIONS to DownloadStateValue.Pending())
)
