/*
 * Adapts the status storage's event stream into an ImageSource of refresh triggers. Each
 * StatusEvent becomes one RefreshTriggerEvent.
 */
package app.di3

import app.di.ComponentScope as ServiceStatusSubcomponent
import app.feed2.ImageSource
import app.feed2.RefreshTriggerEvent
import io.reactivex.Observable
import status.StatusEvent

class ServiceStatusModule {
    fun provideStatusSource(serviceSubcomponent: ServiceStatusSubcomponent): ImageSource<RefreshTriggerEvent> {
        // observeStatus runs only when the lambda is invoked, not when the source is provided.
        return ImageSource { observeStatus(serviceSubcomponent) }
    }

    private fun observeStatus(serviceSubcomponent: ServiceStatusSubcomponent): Observable<RefreshTriggerEvent> {
        val storage = serviceSubcomponent.storage
        val statusEvents = storage.events()
        return statusEvents.map { status: StatusEvent ->
            toStatus(
                status
            )
        }
    }

    private fun toStatus(status: StatusEvent): RefreshTriggerEvent {
        // The result carries no data from the status event, so subscribers learn only that an
        // event occurred.
        return RefreshTriggerEvent()
    }
}
