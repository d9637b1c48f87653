package app.action

import app.content.Content2.ContentReference2

/**
 * A personalization change asked for on one piece of content (follow, bookmark, progress,
 * download), or the state slot such a change updates.
 *
 * A component keeps its personalization state in ComponentData.personalizations under
 * [personalizationKey]. An action and the key of the state it changes share that key: Follow,
 * Unfollow and FollowKey on the same content all read and write one entry.
 */
sealed class ComponentAction(private val slot: String) {

    abstract val reference: ContentReference2

    val personalizationKey: String
        get() = "$slot:${reference.type.name}:${reference.id}"

    data class Follow(override val reference: ContentReference2) : ComponentAction(FOLLOW)

    data class Unfollow(override val reference: ContentReference2) : ComponentAction(FOLLOW)

    data class FollowKey(override val reference: ContentReference2) : ComponentAction(FOLLOW)

    data class SetBookmark(override val reference: ContentReference2) : ComponentAction(BOOKMARK)

    data class ClearBookmark(override val reference: ContentReference2) : ComponentAction(BOOKMARK)

    data class BookmarkKey(override val reference: ContentReference2) : ComponentAction(BOOKMARK)

    data class AddProgressCompleted(override val reference: ContentReference2) : ComponentAction(PROGRESS)

    data class RemoveProgressCompleted(override val reference: ContentReference2) : ComponentAction(PROGRESS)

    data class ProgressKey(override val reference: ContentReference2) : ComponentAction(PROGRESS)

    data class Download(override val reference: ContentReference2) : ComponentAction(DOWNLOAD)

    data class CancelDownload(override val reference: ContentReference2) : ComponentAction(DOWNLOAD)

    data class DeleteDownload(override val reference: ContentReference2) : ComponentAction(DOWNLOAD)

    data class DownloadStateKey(override val reference: ContentReference2) : ComponentAction(DOWNLOAD)

    private companion object {
        const val FOLLOW = "follow"
        const val BOOKMARK = "bookmark"
        const val PROGRESS = "progress"
        const val DOWNLOAD = "download"
    }
}
