/*
 * Turns page intents into page results for the store. Initialize fetches settings and wraps the
 * response in PageResult.Initialize, while LoadPage and Idle each emit one matching result at
 * once.
 */
package app.page

import app.token.TokenRepository
import app.mvi.Actor
import app.mvi.MviIntent
import app.page.intent.PageIntent
import app.resources.SettingsService
import io.reactivex.Observable

class PageActionProcessor(
    private val settingsService: SettingsService,
    private val tokenRepository: TokenRepository
) : Actor {
    private fun initialize(): Observable<PageResult> =
        settingsService.fetchSettings().map<PageResult> {
            PageResult.Initialize(it)
        }.toObservable()

    /**
     * The cast throws ClassCastException if an intent other than a PageIntent reaches this actor.
     */
    override fun act(intent: MviIntent): Observable<PageResult> = handle(intent as PageIntent)

    private fun handle(intent: PageIntent): Observable<PageResult> = when (intent) {
        is PageIntent.Initialize -> initialize()
        is PageIntent.LoadPage -> Observable.just(PageResult.LoadPage(intent.pageId))
        is PageIntent.Idle -> Observable.just(PageResult.Idle)
    }
}
