/*
 * The default method builds an intent stream from a view-model owner, a LifecycleEventSource and
 * an initial intent by delegating to lifecycleIntentSource.
 */
package app.di4

import androidx.lifecycle.ViewModelStoreOwner
import app.events4.LifecycleEventSource
import io.reactivex.Observable
import app.mvi.MviIntent
import app.mvi.lifecycleIntentSource

interface LifecycleIntents {

    fun createLifecycleIntents(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleEventRelay: LifecycleEventSource,
        initialIntent: MviIntent
    ): Observable<MviIntent> {
        return lifecycleIntentSource(viewModelStoreOwner, lifecycleEventRelay, initialIntent)
    }
}
