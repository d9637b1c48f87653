/*
 * Serves interest-based recommendations that refresh whenever follows change. Each follow emission
 * triggers fetchPlaceholderContent, which loads the URL held by the placeholder card, passes the
 * response through storeResponseEntities and turns it into component data. placeholderChanges then
 * wraps that data as a RecommendationsChangeLoaded under one fixed content reference.
 */
package app.prinotia

import entities.AssociatedEntityStoreRegistry
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.ContentItem
import app.content.Content2
import app.content.RecommendationsChange
import app.content.mapper.toSectionWithDefaults
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.rx.andThenCompletable
import app.update.NodeUpdate
import com.evtetec.api.unison.component.PrinoTiaApi
import com.evtetec.api.unison.component.PlaceholderPrinoTiaResponse
import follow.FollowEventSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BasedOnInterestsComponentProvider(
    private val feedApi: PrinoTiaApi,
    private val associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
    private val updateAwareFollowRepository: FollowEventSource
) : InterestBasedRecommendationsPersonalizationRepository {
    /**
     * Fixed key that identifies the placeholder this provider fills.
     */
    override fun getPlaceholderKey() = "based-on-interests"

    // Refetches the placeholder content every time the follow state changes
    override fun placeholderChanges(placeholderComponentData: ComponentData.ImageComponentData): Observable<RecommendationsChange.RecommendationsChangeLoaded> {
        // flatMapSingle lets fetches run side by side, so results come out as each one finishes
        // rather than in follow order, and an error from any fetch ends the stream. Each result
        // replaces the node under the same fixed reference.
        return updateAwareFollowRepository.observeFollows().flatMapSingle {
            fetchPlaceholderContent(placeholderComponentData)
                .map { updatedNode ->
                    RecommendationsChange.RecommendationsChangeLoaded(
                        mapOf(
                            Content2.ContentReference2(
                                ContentItem.Recommendations::class.java,
                                "InterestBasedRecommendationsId"
                            ) to NodeUpdate(updatedNode)
                        )
                    )
                }
        }
    }

    fun fetchPlaceholderContent(placeholderComponentData: ComponentData.ImageComponentData): Single<ComponentData> {
        // detail must be a CardGroupPlaceholder, otherwise the cast throws ClassCastException, and
        // its url is sent as a string. The emitted value is built from the response, with the
        // original component data as its base.
        return feedApi.placeholderContent(
            (placeholderComponentData.detail as ContentBlock.Card2.CardGroupPlaceholder).url.toString()
        ).andThenCompletable(::storeResponseEntities)
            .map { placeholderResponse ->
                placeholderComponentData.toSectionWithDefaults(
                    placeholderResponse
                )
            }
    }

    /**
     * Hands the result of the response's a() to the associated entity store.
     */
    private fun storeResponseEntities(placeholderResponse: PlaceholderPrinoTiaResponse): Completable {
        return associatedEntityStoreRegistry.store(placeholderResponse.a())
    }

}
