/*
 * Lays out the election live activity. The vertical container is set at construction, and
 * applyData runs the base data binding, adds top padding on older Android versions, and then
 * appends one CongressResultView per result with dividers between them.
 */
package widget

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.compose.ui.unit.dp
import election.ColorKey
import election.CongressElectionResult
import election.ElectionModel
import liveactivity.LiveActivityRemoteViews
import remoteviews.addChild
import remoteviews.toPixels
import resources.R

class LiveActivityResultsView(
    context: String?,
    private val colorProvider: (ColorKey) -> Int,
) : LiveActivityRemoteViews(context) {

    /**
     * The container is set here, before applyData adds any rows.
     */
    init {
        setContainer(RemoteViews(context, R.layout.live_activity_results_container_vertical))
    }

    private fun addDivider(context: String) {
        addChild(RemoteViews(context, R.layout.live_activity_key_races_divider))
    }

    private fun addResultRows(
        results: List<CongressElectionResult>,
    ) {
        // A divider goes before every row except the first, so dividers appear only between rows.
        // For example, three results give row, divider, row, divider, row.
        results.forEachIndexed { index, result ->
            val resultView = CongressResultView(getPackage()) { id -> colorProvider(id) }
                .apply { bindResult(result) }

            if (index > 0) {
                addDivider(getPackage())
            }

            addChild(resultView)
        }
    }

    fun applyData(
        data: ElectionModel.Data,
        context: Context,
    ) {
        // The base binding runs before any result rows are appended.
        super.bindData(data)

        // On API 30 (R) and below, the content gets 8dp of top padding, converted to pixels with
        // the given context. Newer versions get no extra padding here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            setViewPadding(
                R.id.content,
                0,
                8.dp.toPixels(context),
                0,
                0,
            )
        }

        addResultRows(data.results)
    }
}
