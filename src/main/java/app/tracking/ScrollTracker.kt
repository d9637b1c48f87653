package app.tracking

import android.app.Application
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import app.consent.ConsentSource
import app.content.ConsentState
import app.feed.ScrollProgressEvent
import app.scroll.TrackingSettings
import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * Follows how far the reader scrolls a screen's list (the list or grid of [settings]) and sends a
 * [ScrollProgressEvent] on the settings' courier the first time the reader passes each of
 * [MILESTONES] (percent of the list's items seen), while the reader consents to analytics
 * ([MarketingPrivacyService], performance category). It starts with [start], once the list is shown
 * (its scroll state is read then), and stops with [scope].
 */
class ScrollTracker(
    val application: Application,
    val settings: TrackingSettings,
    private val privacyManager: MarketingPrivacyService,
    private val scope: CoroutineScope,
) {
    private var reported = 0
    private var consented = false
    private var job: Job? = null

    /** Starts following the list; a second call while it runs does nothing. */
    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            launch {
                privacyManager.observeConsent().asFlow().collect { consented = it.allowsTracking() }
            }
            snapshotFlow { progressOf(settings.scrollStateProvider.state) }
                .distinctUntilChanged()
                .collect(::onProgress)
        }
    }

    private fun onProgress(progress: Int) {
        if (!consented) return
        for (milestone in MILESTONES.filter { it in (reported + 1)..progress }) {
            reported = milestone
            settings.courier.send(ScrollProgressEvent(milestone))
        }
    }

    private fun ConsentSource.allowsTracking() = consent() == ConsentState.OPT_IN

    /** The percent of the list's items up to the last visible one; 0 for an empty or unknown list. */
    private fun progressOf(state: ScrollableState): Int {
        val (last, total) = when (state) {
            is LazyListState -> state.layoutInfo.let { (it.visibleItemsInfo.lastOrNull()?.index ?: -1) to it.totalItemsCount }
            is LazyGridState -> state.layoutInfo.let { (it.visibleItemsInfo.lastOrNull()?.index ?: -1) to it.totalItemsCount }
            else -> -1 to 0
        }
        return if (total == 0) 0 else (last + 1) * 100 / total
    }

    companion object {
        val MILESTONES = listOf(10, 25, 50, 75, 100)
    }
}
