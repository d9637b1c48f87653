package follow

import io.reactivex.Single
import model.Follow

/** What the server recommends the user to follow. */
interface FollowingRecommendationRepository {
    fun getRecommendations(): Single<List<Follow>>
}
