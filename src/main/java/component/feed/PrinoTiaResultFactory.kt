package component.feed

import app.cards2.ComponentDataUtils
import app.cards2.FeedPage
import app.content.Content2.ContentReference2
import app.feed.PrinoTiaRepository
import app.feed.component.LayoutSectionRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.feed2.PrinoTiaAction
import app.layout.Section
import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult
import app.source.ComponentSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import prinotia.PrinoTiaArguments

/**
 * Carries out the intents of a section's component feed: its pages are loaded through
 * [feedRepository] (the first one of the section that a [PrinoTiaAction.Load] names, the next one
 * by the feed's next-page link), and the menus, dialogs, toasts and overlay it opens and closes
 * are reported as results for [PrinoTiaViewStateFactory].
 */
class PrinoTiaResultFactory(
    private val feedRepository: PrinoTiaRepository,
    private val layoutSectionRepository: LayoutSectionRepository,
    private val arguments: PrinoTiaArguments,
    private val onContentLoaded: (List<*>) -> Unit = {},
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
) : Actor {

    /** What the feed loads first: the arguments' section, from their focused component. */
    fun initialIntent(): PrinoTiaAction =
        PrinoTiaAction.Load(ContentReference2(Section::class.java, arguments.layoutSectionId), arguments.focusedComponentId)

    override fun act(intent: MviIntent): Observable<out MviResult> = when (intent) {
        is PrinoTiaAction.Load -> load(intent.reference, intent.pageId)
        is PrinoTiaAction.Reload -> load((initialIntent() as PrinoTiaAction.Load).reference, arguments.focusedComponentId)
        is PrinoTiaAction.Refresh -> refresh(intent)
        is PrinoTiaAction.LoadPage -> loadPage(intent.requestParameters, intent.pageId)
        is PrinoTiaAction.LoadNextPage -> loadPage(intent.requestParameters, intent.nextPageUrl)
        is PrinoTiaAction.Action -> Observable.just(PrinoTiaResult.ActionResult(intent.componentAction))
        is PrinoTiaAction.PerformAction -> Observable.just(
            PrinoTiaResult.ActionResult(intent.componentAction),
            PrinoTiaResult.InformationDialog(null),
        )
        is PrinoTiaAction.DismissToast -> Observable.just(PrinoTiaResult.ToastDismissed)
        is PrinoTiaAction.ShowOptionMenu -> Observable.just(PrinoTiaResult.OptionMenu(intent.type))
        is PrinoTiaAction.ShowDisplayOptions -> Observable.just(PrinoTiaResult.OptionMenu(OptionMenuType.DisplayOption))
        is PrinoTiaAction.DismissOptionMenu, is PrinoTiaAction.DismissDisplayOptions ->
            Observable.just(PrinoTiaResult.OptionMenu(OptionMenuType.Hidden))
        is PrinoTiaAction.OpenOverflowMenu -> Observable.just(
            PrinoTiaResult.OverflowMenu(OverflowMenuState.ForComponent(ComponentDataUtils.getComponentId(intent.componentData)))
        )
        is PrinoTiaAction.DismissOverflowMenu -> Observable.just(PrinoTiaResult.OverflowMenu(OverflowMenuState.None))
        is PrinoTiaAction.InformationDialog -> Observable.just(PrinoTiaResult.InformationDialog(intent.dialogModel))
        is PrinoTiaAction.DismissInformationDialog -> Observable.just(PrinoTiaResult.InformationDialog(null))
        is PrinoTiaAction.ShowTopOverlay -> Observable.just(PrinoTiaResult.TopOverlay(TopOverlayState.Visible(intent.id)))
        is PrinoTiaAction.HideTopOverlay -> Observable.just(PrinoTiaResult.TopOverlay(TopOverlayState.Hidden))
        else -> Observable.empty()
    }

    /** The first page of the section that [reference] names; what is shown is dropped meanwhile. */
    private fun load(reference: ContentReference2, pageId: String?): Observable<PrinoTiaResult> =
        section(reference.id)
            .flatMapObservable { section ->
                val parameters = PrinoTiaRequestParameters(
                    dataSource = section.dataSource,
                    filters = emptyList(),
                    sortOption = null,
                    viewOptions = emptyList(),
                    pageRequestParameters = PageRequestParameters.Initial(pageId),
                )
                feedRepository.loadInitial(parameters).map { page -> firstPage(page, section.dataSource, pageId) }
            }
            .onErrorReturn { PrinoTiaResult.LoadFailed(ErrorSource.Load(reference, pageId), it) }
            .subscribeOn(ioScheduler)
            .reportFirstPage()
            .startWith(PrinoTiaResult.Loading(reset = true))

    /** The first page again, as [refresh] asks; what is shown stays unless it resets on refresh. */
    private fun refresh(refresh: PrinoTiaAction.Refresh): Observable<PrinoTiaResult> {
        val parameters = refresh.requestParameters
        val pageId = (parameters.pageRequestParameters as? PageRequestParameters.Initial)?.focusedComponentId
        return Observable.defer { feedRepository.loadInitial(parameters) }
            .map { page -> firstPage(page, parameters.dataSource, pageId) }
            .onErrorReturn {
                PrinoTiaResult.LoadFailed(ErrorSource.Load(ContentReference2(Section::class.java, arguments.layoutSectionId), pageId), it)
            }
            .subscribeOn(ioScheduler)
            .reportFirstPage()
            .startWith(PrinoTiaResult.Loading(reset = refresh.resetOnRefresh))
    }

    /** The page at [pageId], whose components follow those shown. */
    private fun loadPage(parameters: PrinoTiaRequestParameters, pageId: String): Observable<PrinoTiaResult> =
        Observable.defer { feedRepository.loadPage(parameters) }
            .map<PrinoTiaResult> { page -> PrinoTiaResult.PageLoaded(page, urlOf(parameters.dataSource), append = true) }
            .onErrorReturn { PrinoTiaResult.PagingFailed(pageId, it) }
            .subscribeOn(ioScheduler)
            .startWith(PrinoTiaResult.PagingStarted)

    private fun firstPage(page: FeedPage, source: ComponentSource, focusedComponentId: String?): PrinoTiaResult =
        PrinoTiaResult.PageLoaded(page, urlOf(source), append = false, focusedComponentId = focusedComponentId)

    /** Hands the components of a loaded first page to [onContentLoaded], on the main thread. */
    private fun Observable<PrinoTiaResult>.reportFirstPage(): Observable<PrinoTiaResult> =
        observeOn(mainScheduler).doOnNext { result ->
            if (result is PrinoTiaResult.PageLoaded) onContentLoaded(result.page.components)
        }

    /** The section that the arguments carry, or else the one the layout's repository fetches by [id]. */
    private fun section(id: String): Single<Section> =
        arguments.layoutSection?.takeIf { it.id == id }?.let { Single.just(it) }
            ?: Single.defer { layoutSectionRepository.fetchSection(id) }.map { it as Section }

    private fun urlOf(source: ComponentSource): String = (source as? ComponentSource.Feed)?.url.orEmpty()
}
