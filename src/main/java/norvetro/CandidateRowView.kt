/*
 * Fills one candidate row of a remote widget layout from a Candidate. bindCandidate sets the name
 * and summary, shows up to two party entries as colored labels, picks an image, marks winners and
 * optionally adds a progress bar. Colors and images come from the functions passed in, so the row
 * keeps no lookup state of its own.
 */
package norvetro

import activitydata.Candidate
import activitydata.CandidateProgress
import activitydata.Party
import activitydata.PartyData
import android.view.View
import android.widget.RemoteViews
import images.ImageResult
import lookup.ResourceLookup
import widgets.R

class CandidateRowView(
    packageName: String,
    private val colorProvider: (Party) -> Int,
    private val imageProvider: (String) -> ImageResult?
) : RemoteViews(packageName, R.layout.bop_presidential_candidate) {
    fun bindCandidate(data: Candidate) {
        val progress = data.progress

        this.setTextViewText(R.id.candidateName, data.name)

        // The first party entry goes to the party label and the second, when present, to the votes
        // label; entries past the second are not shown.
        if (data.parties.isNotEmpty()) {
            val partyData = data.parties.first()
            bindLabel(R.id.candidateParty, partyData)
        }

        if (data.parties.size > 1) {
            val votesData = data.parties[1]
            bindLabel(R.id.candidateVotes, votesData)
        }

        this.setTextViewText(R.id.candidateData, data.summary)

        data.imageKey?.let {
            bindImage(it)
        }
        // The check is made visible and tinted with the party color only here; for non-winners its
        // visibility stays as the layout sets it.
        if (data.isWinner) {
            val winnerColor = colorProvider(data.party)
            this.setViewVisibility(R.id.winCheck, View.VISIBLE)
            this.setInt(R.id.winCheck, "setColorFilter", winnerColor)
        }
        progress?.let {
            bindProgress(it)
        }
    }

    private fun bindLabel(textId: Int, partyData: PartyData) {
        this.setTextViewText(textId, partyData.label)
        val color = colorProvider(partyData.party)
        this.setTextColor(textId, color)
    }

    /**
     * A cached bitmap is used first, then a drawable resource name resolved through
     * ResourceLookup; if neither exists, the image view is hidden.
     */
    private fun bindImage(imageKey: String) {
        val imageData = imageProvider(imageKey)
        val cachedBitmap = imageData?.bitmap
        if (cachedBitmap != null) {
            this.setImageViewBitmap(R.id.candidateImage, cachedBitmap)
            return
        }
        val str = imageData?.resource
        if (str != null) {
            this.setImageViewResource(R.id.candidateImage, ResourceLookup.drawableId(str))
            return
        }
        this.setViewVisibility(R.id.candidateImage, View.GONE)
    }

    private fun bindProgress(data: CandidateProgress) {
        // UNSUPPORTED maps to no layout, so no progress bar is added for that party.
        val layout: Int? = when (data.party) {
            Party.DEMOCRATS -> R.layout.bop_progressbar_d
            Party.REPUBLICANS -> R.layout.bop_progressbar_r
            Party.OTHER -> R.layout.bop_progressbar_o
            Party.UNSUPPORTED -> null
        }
        if (layout != null) {
            val progressBar = RemoteViews(getPackage(), layout)
            this.addView(R.id.details_container, progressBar)
            // The bar is determinate, filled to value out of max.
            progressBar.setProgressBar(R.id.candidateProgressBar, data.max, data.value, false)
        }
    }
}
