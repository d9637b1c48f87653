package app.following

import app.content.Content2
import io.reactivex.Completable

/** Follow recommendations, and following several of them at once. */
interface FollowingSource {
    /** Follows each of [contentItems]; one that fails doesn't stop the others. */
    fun followAll(contentItems: List<Content2.ContentReference>): Completable
}
