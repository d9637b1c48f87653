package app.personalization

import app.cards2.ComponentData
import app.content.RecommendationsChange
import io.reactivex.Observable

/**
 * For screens without interest-based recommendations: its key matches no placeholder and the
 * placeholder never gets content.
 */
class EmptyInterestBasedRecommendationsRepository : InterestBasedRecommendationsPersonalizationRepository {
    override fun getPlaceholderKey(): String = ""

    override fun placeholderChanges(
        placeholderComponentData: ComponentData.ImageComponentData,
    ): Observable<RecommendationsChange.RecommendationsChangeLoaded> = Observable.empty()
}
