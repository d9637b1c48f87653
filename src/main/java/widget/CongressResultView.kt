/*
 * Builds one race block for the results widget: bindResult sets the title, subtitle and trailing
 * text, then adds one CandidateResultView per candidate in list order, each built with this view's
 * package and the same colour mapping.
 */
package widget

import android.widget.RemoteViews
import election.ColorKey
import election.CongressElectionResult
import resources.R

class CongressResultView(
    context: String?,
    private val colorProvider: (ColorKey) -> Int,
) : RemoteViews(context, R.layout.live_activity_key_races_result) {

    /**
     * Appends to candidatesResultContainer, so rows appear in the order they are added.
     */
    fun addCandidate(candidateView: RemoteViews) {
        addView(R.id.candidatesResultContainer, candidateView)
    }

    fun bindResult(congressElectionResult: CongressElectionResult) {
        setTextViewText(R.id.title, congressElectionResult.title)
        setTextViewText(R.id.subtitle, congressElectionResult.subtitle)
        setTextViewText(R.id.trailing, congressElectionResult.trailing)

        // Builds a fresh candidate view for every candidate, so no row state carries over between
        // candidates.
        congressElectionResult.candidates.forEach { candidate ->
            val candidateView = CandidateResultView(getPackage()) { id -> colorProvider(id) }
                .apply { bindCandidate(candidate) }
            addCandidate(candidateView)
        }
    }
}
