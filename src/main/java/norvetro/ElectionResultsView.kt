/*
 * Shows election results as live activity remote views. Construction installs a vertical results
 * container. bindData binds the common live activity data, adds a party banner when a header is
 * present, then adds one CandidateRowView per candidate. Each row reads the stored image provider
 * while it binds, so setImageProvider must run before bindData for candidate images to appear.
 */
package norvetro

import activitydata.Candidate
import activitydata.LiveActivityData
import activitydata.Party
import activitydata.PartyData
import android.content.Context
import android.widget.RemoteViews
import androidx.compose.ui.unit.dp
import images.ImageResult
import liveactivity.LiveActivityRemoteViews
import widgets.R
import widgetutils.addNestedView
import widgetutils.toPx

class ElectionResultsView(packageName: String, private val colorProvider: (Party) -> Int) : LiveActivityRemoteViews(packageName) {
    /**
     * Stays null until setImageProvider is called; while it is null, rows that have an image key
     * hide their image view.
     */
    private var imageProvider: ((String) -> ImageResult?)? = null

    init {
        val elections = RemoteViews(packageName, R.layout.live_activity_results_container_vertical)
        setContainer(elections)
    }

    fun bindData(data: LiveActivityData.ElectionResultsData, context: Context) {
        super.bindData(data)
        data.header?.let { headerData ->
            bindBanner(headerData, context)
        }

        bindCandidates(data.candidates)
    }

    fun setImageProvider(imageProvider: (String) -> ImageResult?) {
        this.imageProvider = imageProvider
    }

    private fun bindBanner(headerData: PartyData, context: Context) {
        when (headerData.party) {
            // Democrat and Republican headers get a colored bar titled with the header label and 8
            // dp of top padding; any other party gets no bar and 20 dp instead.
            Party.DEMOCRATS, Party.REPUBLICANS -> {
                val layout = when (headerData.party) {
                    Party.DEMOCRATS -> R.layout.bop_bar_d
                    Party.REPUBLICANS -> R.layout.bop_bar_r
                    else -> throw IllegalStateException("Unsupported party")
                }
                val bopBar = RemoteViews(getPackage(), layout)
                val topPadding = 8.dp
                this.setViewPadding(R.id.resultsContainer, 0, topPadding.toPx(context), 0, 0)
                addNestedView(bopBar)

                bopBar.setTextViewText(R.id.barTitle, headerData.label)
            }
            else -> {
                val topPadding = 20.dp
                this.setViewPadding(R.id.resultsContainer, 0, topPadding.toPx(context), 0, 0)
            }
        }
    }

    private fun bindCandidates(candidates: List<Candidate>) {
        // Indices run from 0 to 3 inclusive, so there are at most four rows: with six candidates
        // only the first four appear, and with two, getOrNull yields rows for just those two.
        for (i in 0..3) {
            candidates.getOrNull(i)?.let { candidate ->
                val candidateRow = CandidateRowView(
                    packageName = getPackage(),
                    colorProvider = { party -> colorProvider(party) },
                    imageProvider = { key -> imageProvider?.invoke(key) }
                )
                addNestedView(candidateRow)
                candidateRow.bindCandidate(candidate)
            }
        }
    }
}
