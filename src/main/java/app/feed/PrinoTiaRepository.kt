package app.feed

import app.cards2.ComponentData
import app.cards2.FeedPage
import app.feed.component.PrinoTiaRequestParameters
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Loads the pages of a component feed (PrinoTia); the repositories that decorate one (caching,
 * personalization, article feeds) take another as their delegate.
 */
interface PrinoTiaRepository {

    /** The first page of the feed that [parameters] name (their page request is an initial one). */
    fun loadInitial(parameters: PrinoTiaRequestParameters): Observable<FeedPage>

    /** A further page of the feed (their page request names the page). */
    fun loadPage(parameters: PrinoTiaRequestParameters): Observable<FeedPage>

    /** The component that a placeholder stands for; completes empty when there is none to load. */
    fun loadPlaceholder(placeholder: ComponentData): Maybe<ComponentData>
}
