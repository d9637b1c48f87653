/*
 * Adapts an optional lazy-container scroll provider to ScrollStateProvider. It also builds a
 * ScrollTracker that reads that provider through TrackingSettings, along with the publisher id,
 * telemetry, the privacy manager and the activity's lifecycle scope.
 */
package app.di

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.gestures.ScrollableState
import androidx.lifecycle.lifecycleScope
import app.scroll.ScrollStateProvider
import app.scroll.TrackingSettings
import app.tracking.ScrollTracker
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ListScroller
import com.google.common.base.Optional

class ScrollStateModule {

    fun createScrollStateProvider(scrollStateProvider: Optional<DefaultLazyContainerScrollStateProvider>): ScrollStateProvider {
        val provider = object : ScrollStateProvider {

            // The getter resolves the state on every read, so it follows whichever scroller is
            // current. It throws IllegalStateException when the Optional is absent, has no current
            // value, or holds a scroller other than the list or grid kind.
            override val state: ScrollableState
                get() {
                    val listScroller = scrollStateProvider.orNull()?.currentStateValue
                    return when (listScroller) {
                        is ListScroller.LazyListScroller -> listScroller.state
                        is ListScroller.LazyGridScroller -> listScroller.state
                        else -> error("No lazy scroll state provided!")
                    }
                }
        }
        return provider
    }

    fun createTracker(
        application: Application,
        serviceSubcomponent: ServiceSubcomponent,
        activity: AppCompatActivity,
        publisherId: String,
        telemetrySubcomponent: TelemetrySubcomponent,
        lazyListStateProvider: ScrollStateProvider
    ): ScrollTracker {
        return ScrollTracker(application, TrackingSettings(publisherId, lazyListStateProvider, telemetrySubcomponent.response), serviceSubcomponent.privacyManager, activity.lifecycleScope)
    }
}
