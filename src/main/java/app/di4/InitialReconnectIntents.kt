/*
 * Works like InitialIntents, except that the default method also passes a reconnect intent, using
 * the three-argument form of createMviCycleConnectIntentSource.
 */
package app.di4

import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.Observable
import app.mvi.MviIntent
import app.mvi.createMviCycleConnectIntentSource as reconnectingIntentSource

interface InitialReconnectIntents {

    fun createIntents(
        viewModelStoreOwner: ViewModelStoreOwner,
        initialIntent: MviIntent,
        reconnectIntent: MviIntent
    ): Observable<MviIntent> {
        return reconnectingIntentSource(viewModelStoreOwner, initialIntent, reconnectIntent)
    }
}
