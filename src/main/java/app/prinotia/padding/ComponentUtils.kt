/*
 * Returns component data whose detail id is replaced by a new key. ComponentMapping.setId is tried
 * first. If the id still differs and the data is Standard with a Placeholder2 detail, the concrete
 * detail type's copy(id =) builds a new detail. Both exits require the resulting id to equal the
 * key and throw IllegalArgumentException otherwise.
 */
package app.prinotia.padding

import app.abc.detail.AbcGalleryComponentDetail
import app.abc.detail.AbcPlaylistEntryComponentDetail
import app.abc.detail.AbcProgramEntryComponentDetail
import app.abc.detail.AbcStoryComponentDetail
import app.abc.detail.BreakingNewsComponentDetail
import app.abc.detail.EntitySelectionComponentDetail
import app.abc.detail.InlineAmbientComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.abc.detail.ShopEmbedComponentDetail
import app.abc.detail.ShowLeadComponentDetail
import app.abc.detail.TopicLeadComponentDetail
import app.abc.detail.VideoComponentDetail
import app.abc.detail.WeatherComponentDetail
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.Placeholder2
import app.prinotia.promo.PromoBannerComponentDetail
import app.prinotia.promo.PromoComponentDetail
import app.prinotia.standard.StandardCardComponentDetail
import app.prinotia.standard.StandardMediaComponentDetail
import app.prinotia.standard.StandardTextComponentDetail
import prinotia.overflow.OverflowComponentDetail
import podcast.PodcastEpisodeComponentDetail
import podcast.PodcastLeadComponentDetail
import app.projection.BalanceOfPowerComponent2
import app.projection.ElectionHeaderComponent2
import app.projection.FollowRaceComponentDetail
import app.projection.KeyRacesComponent2
import app.projection.RecentProjectionComponent2
import app.unison.mapper.ComponentMapping
import ui.stack.StackCardComponent2

object ComponentUtils {

    /**
     * Returns true once any element of this list is found in the other collection. An empty
     * receiver always gives false.
     */
    private fun <T> List<T>.containsAny(other: Collection<T>): Boolean {
        return this.any { it in other }
    }

    /**
     * Declared as an extension inside an object, so callers need ComponentUtils in scope, for
     * example via with(ComponentUtils), to call it.
     */
    fun ComponentData.withKey(newKey: String): ComponentData {
        // Update the id of the detail using ComponentMapping
        val updatedComponentData = ComponentMapping.setId(this, newKey)

        // Custom details get their copy with the new id here
        if (newKey != updatedComponentData.detail.id) {
            // Only Standard data gets the per-type fallback. Any other subtype whose id setId left
            // unchanged fails the final require.
            when (updatedComponentData) {
                is ComponentData.Standard<*> -> {
                    // Only details that implement Placeholder2 reach the per-type copy. Other
                    // Standard details go straight to the final check.
                    if (updatedComponentData.detail is Placeholder2) {
                        // Each branch is a copy with only the id changed. The else branch keeps
                        // the detail unchanged, so an unlisted type still carries the old id and
                        // fails the check that follows.
                        val detail = when (val detail = updatedComponentData.detail) {
                            is AbcStoryComponentDetail -> detail.copy(id = newKey)
                            is AbcGalleryComponentDetail -> detail.copy(id = newKey)
                            is BreakingNewsComponentDetail -> detail.copy(id = newKey)
                            is EntitySelectionComponentDetail -> detail.copy(id = newKey)
                            is InlineAmbientComponentDetail -> detail.copy(id = newKey)
                            is InterestTagComponentDetail -> detail.copy(id = newKey)
                            is AbcPlaylistEntryComponentDetail -> detail.copy(id = newKey)
                            is AbcProgramEntryComponentDetail -> detail.copy(id = newKey)
                            is ShopEmbedComponentDetail -> detail.copy(id = newKey)
                            is ShowLeadComponentDetail -> detail.copy(id = newKey)
                            is TopicLeadComponentDetail -> detail.copy(id = newKey)
                            is VideoComponentDetail -> detail.copy(id = newKey)
                            is WeatherComponentDetail -> detail.copy(id = newKey)
                            is StandardTextComponentDetail -> detail.copy(id = newKey)
                            is StandardCardComponentDetail -> detail.copy(id = newKey)
                            is StandardMediaComponentDetail -> detail.copy(id = newKey)
                            is BalanceOfPowerComponent2 -> detail.copy(id = newKey)
                            is ElectionHeaderComponent2 -> detail.copy(id = newKey)
                            is FollowRaceComponentDetail -> detail.copy(id = newKey)
                            is KeyRacesComponent2 -> detail.copy(id = newKey)
                            is RecentProjectionComponent2 -> detail.copy(id = newKey)
                            is PodcastLeadComponentDetail -> detail.copy(id = newKey)
                            is PodcastEpisodeComponentDetail -> detail.copy(id = newKey)
                            is PromoComponentDetail -> detail.copy(id = newKey)
                            is PromoBannerComponentDetail -> detail.copy(id = newKey)
                            is OverflowComponentDetail -> detail.copy(id = newKey)
                            is StackCardComponent2 -> detail.copy(id = newKey)
                            else -> detail as Placeholder2
                        }
                        // Throws if the chosen copy did not take the new id. For example, key "b"
                        // with an unlisted detail still holding id "a" fails here.
                        require(newKey == detail.id)
                        // The rebuilt detail is swapped into a copy of the Standard data. The
                        // other fields of the data are kept as setId returned them.
                        return updatedComponentData.copy(
                            detail = detail
                        )
                    }
                }
                else -> {}
            }
        }

        // Reached when setId already set the id, or when no fallback applied. In the second case a
        // mismatch throws here.
        require(newKey == updatedComponentData.detail.id)
        return updatedComponentData
    }
}
