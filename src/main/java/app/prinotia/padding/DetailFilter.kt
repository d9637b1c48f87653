/*
 * Personalization policy that accepts a content block by its type. Interest tags, breaking news,
 * follow-race and live-activity toggles always pass. Cards, galleries, flows and article blocks
 * pass only when the flag is on.
 */
package app.prinotia.padding

import app.abc.detail.AbcGalleryComponentDetail
import app.abc.detail.BreakingNewsComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Card2
import app.cards2.ContentBlock.Block.ArticleBlock
import app.cards2.ContentBlock.Block.Flow2
import app.personalization.PersonalizationPolicy
import app.projection.FollowRaceComponentDetail
import app.projection.LiveActivityToggleComponent2

class DetailFilter(private val enabled: Boolean) : PersonalizationPolicy {

    override fun accept(detail: ContentBlock): Boolean {
        return when (detail) {
            is InterestTagComponentDetail -> true
            is BreakingNewsComponentDetail -> true
            is FollowRaceComponentDetail -> true
            is LiveActivityToggleComponent2 -> true
            else -> matchesFlagged(detail)
        }
    }

    /**
     * Public so callers can test the flag-gated set on its own. The always-accepted types are not
     * included here.
     */
    fun matchesFlagged(detail: ContentBlock): Boolean {
        // With the flag off, every block outside the four fixed types is rejected.
        if (!enabled) return false
        return when (detail) {
            is Card2 -> true
            is AbcGalleryComponentDetail -> true
            is Flow2 -> true
            is ArticleBlock -> true
            else -> false
        }
    }
}
