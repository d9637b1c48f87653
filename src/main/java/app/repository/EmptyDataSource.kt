package app.repository

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Maybe

/** A [DataSource2] that keeps nothing: saving completes at once and loading gives nothing. */
class EmptyDataSource : DataSource2 {
    override fun save(item: String): Completable = Completable.complete()

    override fun load(): Maybe<Uri> = Maybe.empty()
}
