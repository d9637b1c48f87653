package app.selritia

import app.cards2.ComponentData
import app.feed.PrinoTiaRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.source.ComponentSource
import io.reactivex.Observable

/**
 * A live blog's entries as its feed lays them out: read through the component feed repository from
 * the address that an update names.
 */
class BlogLayoutRepository(private val prinoTiaRepository: PrinoTiaRepository) {

    /** The entries (components) of the feed page at [url]. */
    fun entries(url: String): Observable<ComponentData> =
        prinoTiaRepository.loadInitial(
            PrinoTiaRequestParameters(ComponentSource.Feed(url), emptyList(), null, emptyList(), PageRequestParameters.Initial(null)),
        ).concatMapIterable { it.components }
}
