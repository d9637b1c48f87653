package app.following

import app.content.Content2
import io.reactivex.Completable
import io.reactivex.Single
import recommendations.FollowComponentList

/** Follow recommendations, and following several of them at once. */
interface FollowingSource {
    /** The follows recommended to the user. */
    fun fetchRecommendations(): Single<FollowComponentList>

    /** Follows each of [contentItems]; one that fails doesn't stop the others. */
    fun followAll(contentItems: List<Content2.ContentReference>): Completable
}
