/*
 * The default method turns a ViewModelStoreOwner and a starting intent into an Observable of MVI
 * intents by delegating to createMviCycleConnectIntentSource.
 */
package app.di4

import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.Observable
import app.mvi.MviIntent
import app.mvi.createMviCycleConnectIntentSource as initialIntentSource

interface InitialIntents {

    fun createInitialIntents(
        viewModelStoreOwner: ViewModelStoreOwner,
        initialIntent: MviIntent
    ): Observable<MviIntent> {
        return initialIntentSource(viewModelStoreOwner, initialIntent)
    }
}
