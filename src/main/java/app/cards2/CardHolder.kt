package app.cards2

import io.reactivex.Observable

/**
 * A card's view holder in a RecyclerView feed: binds one [ComponentData] into the card's views and
 * returns what the user does on it (its [ComponentAction]s) as a stream that the feed subscribes to
 * while the card is shown. Holders name the bind [bindCard], [bind] or [bind2]; each defaults to
 * the next, so a feed calls [bindCard]. A holder that binds nothing emits nothing.
 */
interface CardHolder {

    fun bindCard(cardData: ComponentData): Observable<*> = bind(cardData)

    fun bind(cardData: ComponentData): Observable<*> = bind2(cardData)

    fun bind2(cardData: ComponentData): Observable<*> = Observable.empty<Any>()

    /** Frees what the holder keeps (an ad binder, a web view) once its view is recycled. */
    fun release() {
    }
}
