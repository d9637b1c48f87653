/*
 * Streams recommendation states for a placeholder image component. Each change from the repository
 * becomes a list that pairs every key in the change with a Success wrapping a
 * RecommendationStateMapper built from that key's tag. The key property reads the repository's
 * placeholder key on every access rather than storing it.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.RecommendationsChange
import app.content.RecommendationsChange.RecommendationsChangeLoaded
import app.cards2.ComponentData
import gv.DownloadStateResult
import gv.RecommendationStateMapper
import io.reactivex.Observable

class RecommendationsPersonalization(
    private val interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository
) {

    val key: String
        get() = interestBasedRecommendationsPersonalizationRepository.getPlaceholderKey()

    fun observeRecommendations(
        placeholderComponentData: ComponentData.ImageComponentData
    ): Observable<List<Pair<ContentReference2, DownloadStateResult.DownloadStateValue>>> {
        return interestBasedRecommendationsPersonalizationRepository.placeholderChanges(placeholderComponentData)
            .map(::toRecommendationStates)
    }

    companion object {

        private fun toRecommendationStates(
            interestBasedRecommendationsChangeReference: RecommendationsChange
        ): List<Pair<ContentReference2, DownloadStateResult.DownloadStateValue>> {
            // The list holds one pair per key, in the order of keys.
            return interestBasedRecommendationsChangeReference.keys.map { reference ->
                when (interestBasedRecommendationsChangeReference) {
                    is RecommendationsChangeLoaded -> {
                        // getValue throws NoSuchElementException when tags has no entry for a key,
                        // so every key of a loaded change needs a tag; otherwise that exception
                        // ends the stream as an error through map.
                        val tag = interestBasedRecommendationsChangeReference.tags
                            .getValue(reference)
                        reference to DownloadStateResult.DownloadStateValue.Success(
                            RecommendationStateMapper(tag)
                        )
                    }
                }
            }
        }
    }

}
