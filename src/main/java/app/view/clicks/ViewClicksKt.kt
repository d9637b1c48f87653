/*
 * Exposes a view's clicks as an Observable that emits Unit once per click.
 */
package app.view.clicks

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> =
    ClickObservable(this)
