package app.personalization

import app.cards2.ComponentData
import app.content.RecommendationsChange
import io.reactivex.Observable

/**
 * Fills the placeholder that stands for the recommendations based on the user's interests.
 */
interface InterestBasedRecommendationsPersonalizationRepository {
    /** The key of the placeholder this repository fills. */
    fun getPlaceholderKey(): String

    /** The placeholder's content, loaded again whenever the user's interests change. */
    fun placeholderChanges(
        placeholderComponentData: ComponentData.ImageComponentData,
    ): Observable<RecommendationsChange.RecommendationsChangeLoaded>
}
