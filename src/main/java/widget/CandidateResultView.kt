/*
 * Fills one candidate row of the key races result. bindCandidate sets the name and then reads
 * three entries from the candidate's parties list by position: entry 0 is shown as the party with
 * its colour, and the names of entries 1 and 2 are shown as percentage and votes. It also reveals
 * the winner check, the runoff badge and the fallback views as needed.
 */
package widget

import android.view.View
import android.widget.RemoteViews
import election.CandidateResult
import election.ColorKey
import election.Party
import resources.R

/**
 * context is handed to RemoteViews as its package name. colorProvider turns a ColorKey into a
 * colour int.
 */
class CandidateResultView(
    context: String?,
    private val colorProvider: (ColorKey) -> Int,
) : RemoteViews(context, R.layout.live_activity_key_races_results_candidate) {

    private fun bindParty(textViewId: Int, party: Party) {
        setTextViewText(textViewId, party.name)
        setTextColor(textViewId, colorProvider(party.colorKey))
    }

    /**
     * An index past the end gives a placeholder with an empty name and ColorKey.UNSUPPORTED. For
     * example, with one party, indexes 1 and 2 both produce empty text.
     */
    private fun getCandidate(candidates: List<Party>, index: Int): Party {
        return if (index < candidates.size) {
            candidates[index]
        } else {
            Party(
                name = "",
                colorKey = ColorKey.UNSUPPORTED,
            )
        }
    }

    /**
     * Only ever makes the fallback visible and never hides it.
     */
    private fun showIfEmpty(text: String, viewId: Int) {
        if (text.isEmpty()) {
            setViewVisibility(viewId, View.VISIBLE)
        }
    }

    fun bindCandidate(data: CandidateResult) {
        // The check icon is tinted by calling setColorFilter through RemoteViews with the colour
        // for the candidate's own ColorKey.
        if (data.isWinner) {
            val color = colorProvider(data.colorKey)
            setViewVisibility(R.id.winCheck, View.VISIBLE)
            setImageViewResource(R.id.winCheck, R.drawable.icon_check_circle_v2)
            setInt(R.id.winCheck, "setColorFilter", color)
        }

        if (data.isRunoff) {
            setViewVisibility(R.id.runoffBadge, View.VISIBLE)
        }

        val party1 = getCandidate(data.parties, 0)

        setTextViewText(R.id.candidateName, data.name)
        bindParty(R.id.candidateParty, party1)

        val percentage = getCandidate(data.parties, 1)
        setTextViewText(R.id.candidatePercentage, percentage.name)

        val votes = getCandidate(data.parties, 2)
        setTextViewText(R.id.candidateVotes, votes.name)

        // An empty name reveals its fallback view. For example, an empty parties list leaves
        // party1 with the name "", which shows candidatePartyFallback.
        showIfEmpty(data.name, R.id.candidateNameFallback)
        showIfEmpty(party1.name, R.id.candidatePartyFallback)
    }
}
