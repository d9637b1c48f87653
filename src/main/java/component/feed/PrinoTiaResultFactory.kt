package component.feed

import action.DetailUris
import app.action.ComponentAction.BookmarkKey
import app.action.ComponentAction.DownloadStateKey
import app.action.ComponentAction.FollowKey
import app.action.ComponentAction.ProgressKey
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ComponentDataUtils
import app.cards2.FeedPage
import app.content.Content2.ContentReference2
import app.content.FilterOption2
import app.content.Updates2
import app.feed.PrinoTiaRepository
import app.feed.component.LayoutSectionRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.feed2.PrinoTiaAction
import app.layout.Section
import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationHandler
import app.personalization.DownloadPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository
import app.personalization.EmptyProgressRepository
import app.personalization.ProgressPersonalizationRepository
import app.personalization.EmptyBookmarkPersonalizationRepository
import app.personalization.EmptyFollowPersonalizationRepository
import app.personalization.FollowPersonalizationRepository
import app.source.ComponentSource
import app.updates.ComponentUpdatesRepository
import componentupdates.NoOpComponentUpdatesProvider
import card.contentReferenceOf
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import overflowdefaults.DefaultOverflowComponentDetailList
import overflowmenu.OverflowMenuItem
import personalization.PersonalizationType
import prinotia.PrinoTiaArguments
import prinotia.overflow.OverflowComponentDetailList

/**
 * Carries out the intents of a section's component feed: its pages are loaded through
 * [feedRepository] (the first one of the section that a [PrinoTiaAction.Load] names, the next one
 * by the feed's next-page link, [pageSize] components a page), a card's follow and bookmark go
 * to [followRepository] and [bookmarkRepository], its read state (mark as read or unread) to
 * [progressRepository] and its download (start, cancel, delete) through a
 * [DownloadPersonalizationHandler] to [downloadRepository], a card's overflow menu lists what
 * [overflowComponentDetailList] offers for it (its titles by [titleOf]), and the menus, dialogs,
 * toasts and overlay it opens and closes are reported as results for [PrinoTiaViewStateFactory].
 * Once a section's first page is shown, the live updates of the section and of its components come
 * from [componentUpdatesRepository] as component results, until the section is loaded again.
 */
class PrinoTiaResultFactory(
    private val feedRepository: PrinoTiaRepository,
    private val layoutSectionRepository: LayoutSectionRepository,
    private val arguments: PrinoTiaArguments,
    private val onContentLoaded: (List<*>) -> Unit = {},
    private val pageSize: Int = 0,
    private val overflowComponentDetailList: OverflowComponentDetailList = DefaultOverflowComponentDetailList(),
    private val titleOf: (Int) -> String = { "" },
    private val followRepository: FollowPersonalizationRepository = EmptyFollowPersonalizationRepository(),
    private val bookmarkRepository: BookmarkPersonalizationRepository = EmptyBookmarkPersonalizationRepository(),
    private val componentUpdatesRepository: ComponentUpdatesRepository = NoOpComponentUpdatesProvider(),
    private val progressRepository: ProgressPersonalizationRepository = EmptyProgressRepository(),
    downloadRepository: DownloadPersonalizationRepository = EmptyDownloadPersonalizationRepository(),
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
) : Actor {

    private val downloads = DownloadPersonalizationHandler(downloadRepository)

    /** Each load of the section, which ends the live updates of the one before. */
    private val loads = PublishSubject.create<Any>()

    /** What the feed loads first: the arguments' section, from their focused component. */
    fun initialIntent(): PrinoTiaAction =
        PrinoTiaAction.Load(ContentReference2(Section::class.java, arguments.layoutSectionId), arguments.focusedComponentId)

    override fun act(intent: MviIntent): Observable<out MviResult> = when (intent) {
        is PrinoTiaAction.Load -> load(intent.reference, intent.pageId)
        is PrinoTiaAction.Reload -> load((initialIntent() as PrinoTiaAction.Load).reference, arguments.focusedComponentId)
        is PrinoTiaAction.Refresh -> refresh(intent)
        is PrinoTiaAction.LoadPage -> loadPage(intent.requestParameters, intent.pageId)
        is PrinoTiaAction.LoadNextPage -> loadPage(intent.requestParameters, intent.nextPageUrl)
        is PrinoTiaAction.Action -> when (intent.componentAction.uri) {
            ComponentActionUris.FOLLOW -> follow(intent.componentAction.data, true)
            ComponentActionUris.UNFOLLOW -> follow(intent.componentAction.data, false)
            DetailUris.markAsRead() -> markRead(intent.componentAction.data, true)
            DetailUris.markAsUnread() -> markRead(intent.componentAction.data, false)
            DetailUris.download() -> download(intent.componentAction.data) { downloads.download(it) }
            DetailUris.downloading() -> download(intent.componentAction.data) { downloads.cancelDownload(it).toObservable() }
            DetailUris.removeDownload() -> download(intent.componentAction.data) { downloads.deleteDownload(it).toObservable() }
            else -> Observable.just(PrinoTiaResult.ActionResult(intent.componentAction))
        }
        is PrinoTiaAction.Follow -> personalize(FollowKey(intent.reference.toReference2()), true) {
            followRepository.follow(intent.reference.toReference2())
        }
        is PrinoTiaAction.Unfollow -> personalize(FollowKey(intent.reference.toReference2()), false) {
            followRepository.unfollow(intent.reference.toReference2())
        }
        is PrinoTiaAction.AddBookmark -> bookmark(intent.componentData, true)
        is PrinoTiaAction.RemoveBookmark -> bookmark(intent.componentData, false)
        is PrinoTiaAction.Share -> Observable.just(PrinoTiaResult.ActionResult(intent))
        is PrinoTiaAction.PerformAction -> Observable.just(
            PrinoTiaResult.ActionResult(intent.componentAction),
            PrinoTiaResult.InformationDialog(null),
        )
        is PrinoTiaAction.DismissToast -> Observable.just(PrinoTiaResult.ToastDismissed)
        is PrinoTiaAction.ShowOptionMenu -> Observable.just(PrinoTiaResult.OptionMenu(intent.type))
        is PrinoTiaAction.ShowDisplayOptions -> Observable.just(PrinoTiaResult.OptionMenu(OptionMenuType.DisplayOption))
        is PrinoTiaAction.DismissOptionMenu, is PrinoTiaAction.DismissDisplayOptions ->
            Observable.just(PrinoTiaResult.OptionMenu(OptionMenuType.Hidden))
        is PrinoTiaAction.OpenOverflowMenu -> overflowMenu(intent.componentData)
        is PrinoTiaAction.DismissOverflowMenu -> Observable.just(PrinoTiaResult.OverflowMenu(OverflowMenuState.None))
        is PrinoTiaAction.InformationDialog -> Observable.just(PrinoTiaResult.InformationDialog(intent.dialogModel))
        is PrinoTiaAction.DismissInformationDialog -> Observable.just(PrinoTiaResult.InformationDialog(null))
        is PrinoTiaAction.ShowTopOverlay -> Observable.just(PrinoTiaResult.TopOverlay(TopOverlayState.Visible(intent.id)))
        is PrinoTiaAction.HideTopOverlay -> Observable.just(PrinoTiaResult.TopOverlay(TopOverlayState.Hidden))
        else -> Observable.empty()
    }

    /** The first page of the section that [reference] names; what is shown is dropped meanwhile. */
    private fun load(reference: ContentReference2, pageId: String?): Observable<PrinoTiaResult> {
        loads.onNext(reference)
        return section(reference.id)
            .flatMapObservable { section ->
                val parameters = PrinoTiaRequestParameters(
                    dataSource = section.dataSource,
                    filters = emptyList(),
                    sortOption = null,
                    viewOptions = emptyList(),
                    pageRequestParameters = PageRequestParameters.Initial(pageId),
                )
                feedRepository.loadInitial(parameters).flatMap { page ->
                    Observable.just<PrinoTiaResult>(firstPage(page, section.dataSource, pageId).copy(actionBar = section.actionBar))
                        .concatWith(liveUpdates(section.updates + page.components.mapNotNull { it.block.updates }))
                }
            }
            .onErrorReturn { PrinoTiaResult.LoadFailed(ErrorSource.Load(reference, pageId), it) }
            .subscribeOn(ioScheduler)
            .reportFirstPage()
            .startWith(PrinoTiaResult.Loading(reset = true))
    }

    /**
     * The components that the live [updates] bring, each as a component result, until the section
     * is loaded again; updates that fail end without touching what is shown.
     */
    private fun liveUpdates(updates: List<Updates2>): Observable<PrinoTiaResult> =
        Observable.fromIterable(updates.distinct())
            .flatMap { componentUpdatesRepository.componentUpdates(it).onErrorResumeNext(Observable.empty()) }
            .map<PrinoTiaResult> { PrinoTiaResult.ComponentResult(it) }
            .takeUntil(loads)

    /** The first page again, as [refresh] asks; what is shown stays unless it resets on refresh. */
    private fun refresh(refresh: PrinoTiaAction.Refresh): Observable<PrinoTiaResult> {
        val parameters = refresh.requestParameters
        val pageId = (parameters.pageRequestParameters as? PageRequestParameters.Initial)?.focusedComponentId
        return Observable.defer { feedRepository.loadInitial(parameters) }
            .map<PrinoTiaResult> { page ->
                firstPage(page, parameters.dataSource, pageId).copy(filters = parameters.filters.filterIsInstance<FilterOption2>())
            }
            .onErrorReturn {
                PrinoTiaResult.LoadFailed(ErrorSource.Load(ContentReference2(Section::class.java, arguments.layoutSectionId), pageId), it)
            }
            .subscribeOn(ioScheduler)
            .reportFirstPage()
            .startWith(PrinoTiaResult.Loading(reset = refresh.resetOnRefresh))
    }

    /** The page at [pageId], whose components follow those shown: [pageSize] of them, unless the request names a count. */
    private fun loadPage(request: PrinoTiaRequestParameters, pageId: String): Observable<PrinoTiaResult> {
        val page = request.pageRequestParameters
        val parameters = if (page is PageRequestParameters.NonInitial && page.count == 0) {
            request.copy(pageRequestParameters = page.copy(count = pageSize))
        } else {
            request
        }
        return Observable.defer { feedRepository.loadPage(parameters) }
            .map<PrinoTiaResult> { page -> PrinoTiaResult.PageLoaded(page, urlOf(parameters.dataSource), append = true) }
            .onErrorReturn { PrinoTiaResult.PagingFailed(pageId, it) }
            .subscribeOn(ioScheduler)
            .startWith(PrinoTiaResult.PagingStarted)
    }

    /** The overflow menu of [componentData]: what the overflow list offers for it, each entry acting on it. */
    private fun overflowMenu(componentData: ComponentData): Observable<PrinoTiaResult> =
        overflowComponentDetailList.observeDetails(componentData)
            .map<PrinoTiaResult> { details ->
                val items = details.filterNotNull().map { OverflowMenuItem(titleOf(it.titleResourceId), app.cards2.ComponentAction(it.uri, componentData)) }
                PrinoTiaResult.OverflowMenu(OverflowMenuState.WithItems(ComponentDataUtils.getComponentId(componentData), items))
            }
            .toObservable()
            .subscribeOn(ioScheduler)

    /** Follows the content of [componentData] ([followed]), or stops following it. */
    private fun follow(componentData: ComponentData, followed: Boolean): Observable<PrinoTiaResult> =
        personalize(contentReferenceOf(componentData)?.let(::FollowKey), followed) {
            if (followed) followRepository.followComponent(componentData) else followRepository.unfollowComponent(componentData)
        }

    /** Bookmarks the content of [componentData] ([bookmarked]), or removes its bookmark. */
    private fun bookmark(componentData: ComponentData, bookmarked: Boolean): Observable<PrinoTiaResult> =
        personalize(contentReferenceOf(componentData)?.let(::BookmarkKey), bookmarked) {
            if (bookmarked) bookmarkRepository.addBookmark(componentData) else bookmarkRepository.removeBookmark(componentData)
        }

    /** Marks the content of [componentData] as read ([read], its progress completed), or as unread. */
    private fun markRead(componentData: ComponentData, read: Boolean): Observable<PrinoTiaResult> =
        personalize(contentReferenceOf(componentData)?.let(::ProgressKey), read) {
            if (read) progressRepository.saveProgress(componentData) else progressRepository.clearProgress(componentData)
        }

    /** Each download state that [change] reports for the content of [componentData]; a failed change is told by a toast. */
    private fun download(componentData: ComponentData, change: (ComponentData) -> Observable<DownloadStateValue>): Observable<PrinoTiaResult> {
        val key = contentReferenceOf(componentData)?.let(::DownloadStateKey) ?: return Observable.empty()
        return Observable.defer { change(componentData) }
            .map<PrinoTiaResult> { PrinoTiaResult.Personalized(key, it) }
            .onErrorReturn { PrinoTiaResult.ToastResult(ToastState.PersonalizationFailure(PersonalizationType.Added, null)) }
            .subscribeOn(ioScheduler)
    }

    /** Once [change] is done, the state under [key] is [value]; a failed change is told by a toast. */
    private fun personalize(key: app.action.ComponentAction?, value: Boolean, change: () -> Completable): Observable<PrinoTiaResult> =
        Completable.defer(change)
            .andThen(Observable.fromIterable(listOfNotNull<PrinoTiaResult>(key?.let { PrinoTiaResult.Personalized(it, DownloadStateValue.Success(value)) })))
            .onErrorReturn { PrinoTiaResult.ToastResult(ToastState.PersonalizationFailure(typeOf(value), null)) }
            .subscribeOn(ioScheduler)

    private fun typeOf(added: Boolean): PersonalizationType = if (added) PersonalizationType.Added else PersonalizationType.Removed

    private fun app.content.Content2.ContentReference.toReference2() = ContentReference2(type, contentId)

    private fun firstPage(page: FeedPage, source: ComponentSource, focusedComponentId: String?): PrinoTiaResult.PageLoaded =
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
