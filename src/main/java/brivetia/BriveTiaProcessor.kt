/*
 * Drives one personalized layout screen in an MVI setup. act receives intents and answers each
 * with a stream of PersonalizationResult values, while side events such as errors, resets and
 * action starts go out through courier. Loading a layout sets the identifier on the
 * ZalraTiaContext builder and loads the layout. It then resolves the layout's telemetry reference
 * and selected tab, and personalizes its component when the user is entitled. It emits
 * InitializeResult, followed by live follow, progress, bookmark and download changes, reloads on
 * entitlement or identity changes, and state updates for active downloads. Component actions share
 * one result sequence, and every download access goes through one LockingDownloadRepository
 * wrapper.
 */
package brivetia

import android.os.Build
import app.cards2.ComponentData
import app.cards2.ContentBlock
import card.contentReferenceOf
import app.action.ComponentAction
import app.action.ComponentLifecycle
import gv.DownloadStateFilter
import defaultpersonalization.ComponentPersonalization.Builder as ComponentPersonalizationBuilder
import gv.DownloadStateResult.DownloadStateValue
import app.cards2.downloadState
import app.content.Content2
import app.auth.IdentityToken
import net.ConnectivityHelper
import app.config3.DownloadPolicy
import app.config3.DownloadSettingsRepository
import app.content.Content2.ContentReference
import app.services.ServiceSourceProvider
import app.telemetry.NetworkEvent
import identity.IdentityRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import layoutcontext.ActionStartedEvent
import app.entity.lead.ZalraTiaContext
import layoutcontext.FollowUpdatedEvent
import layoutcontext.LoadErrorEvent
import app.entity.lead.RequestMapper
import layoutcontext.ResetEvent
import app.content.Content2.ContentReference2
import app.content.DownloadStatus2
import courier.Courier
import app.mvi.Actor as MviActor
import app.mvi.MviIntent
import app.layout.ComponentEvent as EntityLayout
import app.layout.Section
import app.permission.Permission
import app.personalization.BookmarkPersonalization
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.ComponentPersonalizer
import app.personalization.DownloadPersonalizationHandler
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowPersonalizer
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.LockingDownloadRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PersonalizationSettings
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import app.personalization.ProgressPersonalizer
import rxutil.fallbackObservable
import screen.ComponentEvent
import app.zalratia.ArgumentsHolder
import personalization.LayoutSource

/**
 * Acts as the MviActor for a layout screen. The personalization repositories taken without val are
 * only used to build the personalizers below, so the processor keeps no direct reference to them.
 * doOnRefresh is called each time entitlementChangesFlow reports a change after its first combined
 * value, just before the layout reloads.
 */
class BriveTiaProcessor(
    private val repository: LayoutSource,
    internal val courier: Courier,
    private val zalraTiaContextBuilder: ZalraTiaContext.Builder,
    private val entitlementRepository: ServiceSourceProvider,
    private val identityRepository: IdentityRepository,
    bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
    followPersonalizationRepository: FollowPersonalizationRepository,
    progressPersonalizationRepository: ProgressPersonalizationRepository,
    downloadPersonalizationRepository: DownloadPersonalizationRepository,
    navigationPersonalizationRepository: NavigationPersonalizationRepository,
    playbackPersonalizationRepository: PlaybackPersonalizationRepository,
    followingCountPersonalizationRepository: FollowingCountPersonalizationRepository,
    interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository,
    defaultPersonalizationFactory: ComponentPersonalizationBuilder,
    private val fetchContentRepository: FetchContentRepository,
    private val withContent: PersonalizationSettings,
    private val downloadSettingsRepository: DownloadSettingsRepository,
    private val connectivityService: ConnectivityHelper,
    private val layoutTelemetryContextContentReferenceSource: RequestMapper,
    private val doOnRefresh: () -> Unit,
) : MviActor {
    /**
     * Wraps the bookmark repository; its addBookmark and removeBookmark results drive the two
     * bookmark flows, and its bookmarkChanges feed allChanges.
     */
    private val bookmarkPersonalization = BookmarkPersonalization(
        bookmarkPersonalizationRepository
    )
    /**
     * Serves follow, unfollow and followChanges; the trailing lambda is its only link back to this
     * processor.
     */
    private val followPersonalization = FollowPersonalizer(
        followPersonalizationRepository,
    ) {
        // Each time FollowPersonalizer invokes the lambda, FollowUpdatedEvent goes out through
        // courier, outside of any result stream.
        courier.emit(FollowUpdatedEvent)
    }
    private val progressPersonalization = ProgressPersonalizer(progressPersonalizationRepository)
    /**
     * The locking wrapper is typed as the plain repository. The download handler, the combined
     * personalizer and observeDownloadState all use this one instance rather than the raw
     * constructor argument.
     */
    private val downloadPersonalization: DownloadPersonalizationRepository =
        LockingDownloadRepository(downloadPersonalizationRepository)
    /**
     * Handler for starting, cancelling, deleting and observing downloads, built on the wrapped
     * repository.
     */
    private val downloadRepository = DownloadPersonalizationHandler(downloadPersonalization)
    /**
     * Used by resolveEntitledComponent to compute the personalization layer of a loaded component.
     * It receives the raw repositories for everything except downloads, where it gets the locking
     * wrapper.
     */
    private val combinedPersonalization = ComponentPersonalizer(
        defaultPersonalizationFactory,
        bookmarkPersonalizationRepository,
        followPersonalizationRepository,
        progressPersonalizationRepository,
        downloadPersonalization,
        navigationPersonalizationRepository,
        playbackPersonalizationRepository,
        followingCountPersonalizationRepository,
    )

    /**
     * Resolves the layout's component in two steps. First it is personalized through
     * resolveEntitledComponent, and a failure there keeps the original action. Then, if the
     * component has a content reference, the matching content is fetched and merged in through
     * withContent. Missing or failed content leaves the personalized component as it is. Example:
     * entitled, personalization succeeds, fetch fails, so the result is the personalized component
     * without content. Any error signalled later in the chain returns the original action.
     */
    fun resolveDownloadComponent(
        action: ComponentData,
    ): Single<ComponentData> {
        return resolveEntitledComponent(action)
            .onErrorReturnItem(action)
            .let { component ->
                val fetch = contentReferenceOf(action)?.let { target ->
                    fetchContentRepository.fetchContent(Content2.ContentReference(target.type, target.id))
                } ?: Maybe.empty()
                // fetchContent is called once when this method runs, but its Maybe is only
                // subscribed inside this flatMap. onErrorComplete turns a fetch failure into no
                // content, and toSingle(updated) then supplies the personalized component.
                component.flatMap { updated ->
                    fetch
                        .onErrorComplete()
                        .map { content ->
                            withContent(updated, Content2.Instance(content.javaClass, content))
                        }
                        .toSingle(updated)
                }
            }
            .onErrorReturnItem(action)
    }

    /**
     * Personalizes only for entitled users. When isEntitled emits true, the combined personalizer
     * computes a layer that ZalraTiaPersonalization.withPersonalization applies to the action;
     * when it emits false, the action passes through unchanged. Errors are not handled here;
     * resolveDownloadComponent falls back to the original action on them.
     */
    fun resolveEntitledComponent(
        action: ComponentData,
    ): Single<ComponentData> {
        return entitlementRepository
            .isEntitled()
            .flatMap { entitled ->
                if (entitled) {
                    combinedPersonalization.personalize(
                        action,
                    ).map { layer ->
                        ZalraTiaPersonalization.withPersonalization(
                            action,
                            layer,
                        )
                    }
                } else {
                    Single.just(action)
                }
            }
    }

    override fun act(
        intent: MviIntent,
    ): Observable<PersonalizationResult> {
        // An intent of another vocabulary is processed as the PersonalizationIntent it stands for;
        // any other intent that is not a PersonalizationIntent throws ClassCastException here.
        if (intent is PersonalizationIntentSource) {
            // A source intent that maps to null produces an empty stream and so yields no results.
            return intent.toPersonalizationIntent()?.let(::processIntent) ?: Observable.empty()
        }
        return processIntent(
            intent as PersonalizationIntent,
        )
    }

    /**
     * Maps each PersonalizationIntent to its result stream. LoadLayout, RetryLayout and Refresh
     * all run loadLayout with the intent's event, while SilentLoadLayout uses
     * loadLayoutWithFallback, which emits no LoadingResult. Navigation, dialog, toast, share and
     * section intents answer with one result built from the intent's fields. Component actions run
     * the per-action flows below.
     */
    fun processIntent(
        intent: PersonalizationIntent,
    ): Observable<PersonalizationResult> {
        return when (intent) {
            is PersonalizationIntent.LoadLayout -> loadLayout(intent.event)
            is PersonalizationIntent.SilentLoadLayout -> loadLayoutWithFallback(intent.event)
            is PersonalizationIntent.RetryLayout -> loadLayout(intent.event)
            is PersonalizationIntent.Refresh -> loadLayout(
                intent.event,
            )

            is PersonalizationIntent.ScrollToTop -> noOpFlow(
                intent,
            )

            is PersonalizationIntent.Navigate -> {
                Observable.just(
                    PersonalizationResult.NavigateResult(
                        intent.destination,
                    ),
                )
            }

            is PersonalizationIntent.Follow -> followFlow(
                intent.componentData,
            )

            is PersonalizationIntent.SetBookmark -> setBookmarkFlow(intent.componentData)
            is PersonalizationIntent.ClearBookmark -> clearBookmarkFlow(
                intent.componentData,
            )

            is PersonalizationIntent.Unfollow -> unfollowFlow(
                intent.componentData,
            )

            is PersonalizationIntent.AddProgressCompleted -> addProgressCompletedFlow(intent.componentData)
            is PersonalizationIntent.RemoveProgressCompleted -> removeProgressCompletedFlow(
                intent.componentData,
            )

            is PersonalizationIntent.Download -> {
                // alwaysAllow from the intent decides whether the stored download settings are
                // read at all; see downloadFlow.
                downloadFlow(
                    intent.componentData,
                    intent.alwaysAllow,
                )
            }

            is PersonalizationIntent.UpdateDownloadSettingsAlwaysAllow -> {
                // Persists ALWAYS_ALLOW for mobile downloads; this intent carries no component, so
                // no download starts here.
                updateDownloadSettingsAlwaysAllow()
            }

            PersonalizationIntent.HideDownloadDialog -> {
                Observable.just(
                    PersonalizationResult.DownloadDialogHideResult,
                )
            }

            is PersonalizationIntent.DismissToast -> {
                Observable.just(
                    PersonalizationResult.DismissToastResult,
                )
            }

            is PersonalizationIntent.DeleteDownload -> {
                deleteDownloadFlow(
                    intent.componentData,
                )
            }

            is PersonalizationIntent.CancelDownload -> {
                cancelDownloadFlow(
                    intent.componentData,
                )
            }

            is PersonalizationIntent.ShareEntity -> {
                Observable.just(
                    PersonalizationResult.ShareEntityResult(
                        intent.share,
                        intent.contentReference,
                    ),
                )
            }

            is PersonalizationIntent.SectionSelectedByIndex -> {
                emitNavigationSelection(
                    intent,
                )
            }

            is PersonalizationIntent.SectionSelectedById -> Observable.just(
                PersonalizationResult.SectionSelectedByIdResult(intent.sectionId),
            )

            is PersonalizationIntent.Reset -> {
                resetFlow()
            }
        }
    }

    /**
     * Works like loadLayout but emits no LoadingResult for any event type. On failure it sends
     * NetworkEvent and LoadErrorEvent through courier and ends with one ErrorResult instead of
     * failing.
     */
    fun loadLayoutWithFallback(
        layout: ComponentEvent,
    ): Observable<PersonalizationResult> {
        return fetchLayoutFlow(
            layout,
        ).doOnError { throwable ->
            emitError(
                throwable,
            )
        }.onErrorReturnItem(
            PersonalizationResult.ErrorResult,
        )
    }

    /**
     * Emits LoadingResult, then everything fetchLayoutFlow produces. onErrorReturnItem is the last
     * step, so an error anywhere in the stream ends it with a single ErrorResult. This holds even
     * after InitializeResult has been emitted, and courier receives NetworkEvent and
     * LoadErrorEvent first.
     */
    fun loadLayout(
        layout: ComponentEvent,
    ): Observable<PersonalizationResult> {
        // A Reload event gets no LoadingResult, and every other event type starts with one.
        // Example: a LoadLayout intent with a non-Reload event emits LoadingResult,
        // InitializeResult, then live updates.
        val loadingPhase = when (layout) {
            is ComponentEvent.Reload -> Observable.empty<PersonalizationResult>()
            else -> Observable.just(PersonalizationResult.LoadingResult)
        }
        // startWith subscribes the loading phase before the layout load, so any LoadingResult
        // comes before InitializeResult.
        return fetchLayoutFlow(layout)
            .startWith(loadingPhase)
            .doOnError { emitErrorAndIdle(it) }
            .onErrorReturnItem(PersonalizationResult.ErrorResult)
    }

    /**
     * The ScrollToTop intent's fields are not used; the result is always ScrollToTopResult.
     */
    fun noOpFlow(
        intent: PersonalizationIntent.ScrollToTop,
    ): Observable<PersonalizationResult> {
        return Observable.just(PersonalizationResult.ScrollToTopResult)
    }

    /**
     * Sends only NetworkEvent, unlike emitError and emitErrorAndIdle, so a failed download
     * observation is reported without LoadErrorEvent.
     */
    private fun reportDownloadError(
        throwable: Throwable,
    ) {
        courier.emit(
            NetworkEvent(
                throwable,
            ),
        )
    }

    /**
     * Turns the null that observeDownloadState returns for components without an active download
     * into an empty stream. This lets fetchLayoutFlow flatMap over every card.
     */
    private fun observeDownloadOrEmpty(it: ComponentData) = observeDownloadState(it)
            ?: Observable.empty()

    /**
     * NetworkEvent with the cause is sent before LoadErrorEvent.
     */
    private fun emitErrorAndIdle(it: Throwable) {
        courier.emit(NetworkEvent(it))
        courier.emit(LoadErrorEvent)
    }

    private fun updateDownloadSettingsAlwaysAllow(): Observable<PersonalizationResult> {
        // No result is built here; the stream holds whatever the converted result of
        // setMobileDownload yields.
        return downloadSettingsRepository.setMobileDownload(DownloadPolicy.ALWAYS_ALLOW).toObservable()
    }

    /**
     * Result sequence shared by every component action flow. Subscribers first get an update
     * holding the current state under the action key, then a Started toast. Next comes each
     * repository value mapped by UpdateMapper, then a Completed toast. If the repository Maybe
     * completes empty, defaultIfEmpty repeats the current state. On failure the error goes to
     * PlaylistStateHolder(this, key), and ErrorMapper(key, state, componentData) supplies the
     * rest. The two leading items are added after the error handling, so an error never replaces
     * them.
     */
    private fun followFlow(componentData: ComponentData): Observable<PersonalizationResult> {
        // A component without a content reference gives no key and takes the fallback branch.
        val key = contentReferenceOf(componentData)?.let { ComponentAction.Follow(it) }
        // The current value stored under the key's personalizationKey. A missing entry, or a value
        // that is not a DownloadStateValue, counts as no state.
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            // This event is sent when followFlow is called, before anyone subscribes to the
            // returned stream, and never in the fallback branch.
            courier.emit(ActionStartedEvent(key))
            (followPersonalization.follow(componentData) as Maybe<DownloadStateValue>)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            // Used when either the key or the current state is missing; no ActionStartedEvent is
            // sent then.
            fallbackObservable()
        }
    }

    /**
     * Same sequence as followFlow, under the SetBookmark key with addBookmark as the repository
     * call.
     */
    private fun setBookmarkFlow(componentData: ComponentData): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.SetBookmark(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            (bookmarkPersonalization.addBookmark(componentData) as Maybe<DownloadStateValue>)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Same sequence as followFlow, under the ClearBookmark key with removeBookmark as the
     * repository call.
     */
    private fun clearBookmarkFlow(componentData: ComponentData): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.ClearBookmark(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            (bookmarkPersonalization.removeBookmark(componentData) as Maybe<DownloadStateValue>)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Same sequence as followFlow, under the Unfollow key; the current state is read under the
     * Unfollow key's personalizationKey.
     */
    private fun unfollowFlow(componentData: ComponentData): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.Unfollow(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            (followPersonalization.unfollow(componentData) as Maybe<DownloadStateValue>)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Same sequence as followFlow, under the AddProgressCompleted key. The progress personalizer's
     * result is converted with toObservable directly, without a cast.
     */
    private fun addProgressCompletedFlow(componentData: ComponentData): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.AddProgressCompleted(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            progressPersonalization.addProgressCompleted(componentData)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Same sequence as followFlow, under the RemoveProgressCompleted key with
     * removeProgressCompleted as the repository call.
     */
    private fun removeProgressCompletedFlow(componentData: ComponentData): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.RemoveProgressCompleted(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            progressPersonalization.removeProgressCompleted(componentData)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Picks one of three outcomes once the download policy is known. Example: alwaysAllow false,
     * stored policy not ALWAYS_ALLOW, mobile connection, so only DownloadDialogShowResult is
     * emitted. With neither a mobile nor any network connection, startDownload runs through the
     * followFlow sequence. Otherwise, for example policy ALWAYS_ALLOW with a network, download
     * runs through that sequence. On API 33 and later, the notification permission results come
     * first. The connectivity checks happen when the policy arrives, not when this method is
     * called.
     */
    private fun downloadFlow(
        componentData: ComponentData,
        alwaysAllow: Boolean,
    ): Observable<PersonalizationResult> {
        // With alwaysAllow true the stored settings are not read, and the dialog branch below
        // cannot be taken.
        val downloadPolicy = if (alwaysAllow) Single.just(DownloadPolicy.ALWAYS_ALLOW) else {
            downloadSettingsRepository.getDownloadSettings()
        }

        return downloadPolicy
            .toObservable()
            .flatMap { policy ->
                if (policy != DownloadPolicy.ALWAYS_ALLOW && connectivityService.isMobileConnected()) {
                    // In this branch no download starts and no ActionStartedEvent is sent; the
                    // result only carries the component.
                    Observable.just(PersonalizationResult.DownloadDialogShowResult(componentData))
                } else if (!connectivityService.isNetworkConnected()) {
                    // Without a network, the handler's startDownload is used, and
                    // downloadFlowResult adds no permission results.
                    val key = contentReferenceOf(componentData)?.let { ComponentAction.Download(it) }
                    val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

                    if (key != null && state != null) {
                        // Unlike the other action flows, this event is sent inside flatMap when
                        // the policy arrives, which is after subscription.
                        courier.emit(ActionStartedEvent(key))
                        downloadRepository.startDownload(componentData)
                            .toObservable()
                            .defaultIfEmpty(state)
                            .map(UpdateMapper(key))
                            .concatWith(
                                Observable.just(
                                    PersonalizationResult.PersonalizationToastResult(
                                        key,
                                        ComponentLifecycle.Completed,
                                        componentData
                                    )
                                )
                            ).doOnError(PlaylistStateHolder(this@BriveTiaProcessor, key))
                            .onErrorResumeNext(ErrorMapper(key, state, componentData))
                            .startWith(
                                listOf(
                                    PersonalizationResult.PersonalizationUpdateResult(
                                        key,
                                        state
                                    ),
                                    PersonalizationResult.PersonalizationToastResult(
                                        key,
                                        ComponentLifecycle.Started,
                                        componentData
                                    )
                                )
                            )
                    } else {
                        fallbackObservable()
                    }
                } else {
                    val key = contentReferenceOf(componentData)?.let { ComponentAction.Download(it) }
                    val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

                    // Only this branch goes through downloadFlowResult, which may prepend
                    // permission results before the leading update and toast.
                    downloadFlowResult(
                        if (key != null && state != null) {
                            courier.emit(ActionStartedEvent(key))
                            // download is used without toObservable conversion. Each value it
                            // emits becomes an update, and the Completed toast follows its
                            // completion.
                            downloadRepository.download(componentData)
                                .defaultIfEmpty(state)
                                .map(UpdateMapper(key))
                                .concatWith(
                                    Observable.just(
                                        PersonalizationResult.PersonalizationToastResult(
                                            key,
                                            ComponentLifecycle.Completed,
                                            componentData
                                        )
                                    )
                                ).doOnError(PlaylistStateHolder(this@BriveTiaProcessor, key))
                                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                                .startWith(
                                    listOf(
                                        PersonalizationResult.PersonalizationUpdateResult(
                                            key,
                                            state
                                        ),
                                        PersonalizationResult.PersonalizationToastResult(
                                            key,
                                            ComponentLifecycle.Started,
                                            componentData
                                        )
                                    )
                                )
                        } else {
                            // No ActionStartedEvent in this case, but on API 33 and later the
                            // permission results are still prepended.
                            fallbackObservable()
                        }
                    )
                }
            }
    }

    // On API 33 and later the permission request results are emitted first.
    private fun downloadFlowResult(upstream: Observable<PersonalizationResult>): Observable<PersonalizationResult> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Prepended in this order: the PostNotifications permission request, then
            // PermissionDialogDisplayedResult, both ahead of the first item of upstream.
            upstream.startWithArray(
                PersonalizationResult.RequestAndroidPermissionResult(Permission.PostNotifications),
                PersonalizationResult.PermissionDialogDisplayedResult,
            )
        } else {
            upstream
        }
    }

    /**
     * Same sequence as followFlow, under the CancelDownload key with the handler's cancelDownload.
     */
    private fun cancelDownloadFlow(
        componentData: ComponentData,
    ): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.CancelDownload(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            downloadRepository.cancelDownload(componentData)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Same sequence as followFlow, under the DeleteDownload key with the handler's deleteDownload.
     */
    private fun deleteDownloadFlow(
        componentData: ComponentData,
    ): Observable<PersonalizationResult> {
        val key = contentReferenceOf(componentData)?.let { ComponentAction.DeleteDownload(it) }
        val state = key?.let { componentData.personalizations[it.personalizationKey] as? DownloadStateValue }

        return if (key != null && state != null) {
            courier.emit(ActionStartedEvent(key))
            downloadRepository.deleteDownload(componentData)
                .toObservable()
                .defaultIfEmpty(state)
                .map(UpdateMapper(key))
                .concatWith(
                    Observable.just(
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Completed,
                            componentData
                        )
                    )
                ).doOnError(PlaylistStateHolder(this, key))
                .onErrorResumeNext(ErrorMapper(key, state, componentData))
                .startWith(
                    listOf(
                        PersonalizationResult.PersonalizationUpdateResult(
                            key,
                            state
                        ),
                        PersonalizationResult.PersonalizationToastResult(
                            key,
                            ComponentLifecycle.Started,
                            componentData
                        )
                    )
                )
        } else {
            fallbackObservable()
        }
    }

    /**
     * Echoes the selected index unchanged; no range check against the layout's sections happens
     * here.
     */
    fun emitNavigationSelection(intent: PersonalizationIntent.SectionSelectedByIndex): Observable<PersonalizationResult> {
        return Observable.just(
            PersonalizationResult.SectionSelectedByIndexResult(intent.index),
        )
    }

    /**
     * ResetEvent goes out when resetFlow is called, before the returned stream is subscribed. The
     * stream itself holds only ResetResult.
     */
    fun resetFlow(): Observable<PersonalizationResult> {
        courier.emit(ResetEvent)
        return Observable.just(PersonalizationResult.ResetResult)
    }

    /**
     * Live personalization updates merged from four sources. Each source's error is replaced by an
     * empty stream, so a failing source ends only itself while the others keep emitting. The
     * merged stream completes only after all four have ended.
     */
    fun allChanges(): Observable<PersonalizationResult> {
        return Observable.merge(
            followChanges().onErrorResumeNext(Observable.empty()),
            progressChanges().onErrorResumeNext(Observable.empty()),
            bookmarkChanges().onErrorResumeNext(Observable.empty()),
            downloadChanges().onErrorResumeNext(Observable.empty()),
        )
    }

    /**
     * Each changed download pair becomes its own update, so no emptiness filter is needed here,
     * unlike the three list sources.
     */
    private fun downloadChanges(): Observable<PersonalizationResult> {
        return downloadRepository
            .observeDownloadChanges()
            .map {
                it.toDownloadChange()
            }
    }

    /**
     * Empty change lists are dropped before mapping; each non-empty list becomes one update
     * covering all its references.
     */
    private fun progressChanges(): Observable<PersonalizationResult> {
        return progressPersonalization
            .progressChanges()
            .filter { it.isNotEmptyProgress() }
            .map { it.toProgressChanges() }
    }

    private fun followChanges(): Observable<PersonalizationResult> {
        return followPersonalization
            .followChanges()
            .filter { it.isNotEmptyFollow() }
            .map { it.toFollowChanges() }
    }

    /**
     * Same filtering and mapping as progressChanges, keyed by BookmarkKey.
     */
    private fun bookmarkChanges(): Observable<PersonalizationResult> {
        return bookmarkPersonalization
            .bookmarkChanges()
            .filter { list -> list.isNotEmptyBookmark() }
            .map { it.toBookmarkChanges() }
    }

    /**
     * Builds the stream behind every layout load. On subscription it stores the layout identifier
     * in the ZalraTiaContext builder, loads the layout by layoutId and stores its resolved
     * telemetry reference and selected tab. It then resolves the component. The stream emits one
     * InitializeResult and then stays open with allChanges, entitlementChangesFlow for the same
     * event, and download updates for each card with an active download. A failing load fails the
     * stream, and both callers turn that into ErrorResult.
     */
    fun fetchLayoutFlow(
        layout: ComponentEvent,
    ): Observable<PersonalizationResult> {
        return Completable
            .fromAction {
                // Runs at subscription. andThen subscribes the load only after this completes, so
                // the builder holds the identifier before the layout is handled.
                zalraTiaContextBuilder.setLayoutIdentifier(
                    layout.layoutIdentifier,
                )
            }
            .andThen(
                repository.load(
                    layoutId(layout),
                ),
            ).flatMap { zalraTia ->
                val layoutContext = layoutTelemetryContextContentReferenceSource.resolveReference(
                    zalraTia,
                )
                // A tab is selected only when the layout has more than one section: sections [a,
                // b] select a's id, while a single section or none selects null.
                zalraTiaContextBuilder.setReference(layoutContext).setTabSelected(
                    zalraTia.sections
                        .takeIf { it.size > 1 }
                        ?.firstOrNull()
                        ?.id,
                )
                // Without a component, the Triple carries null and nothing is personalized or
                // fetched. resolveDownloadComponent replaces its own errors with the original
                // component, so a failed personalization does not end the load.
                zalraTia.component
                    ?.let { action ->
                        resolveDownloadComponent(
                            action,
                        ).map { entitled ->
                            Triple<EntityLayout.Kind, ComponentData?, List<Section>>(
                                zalraTia.type,
                                entitled,
                                zalraTia.sections,
                            )
                        }
                    } ?: Single.just(
                    Triple<EntityLayout.Kind, ComponentData?, List<Section>>(
                        zalraTia.type,
                        null,
                        zalraTia.sections,
                    ),
                )
            }.flatMapObservable { (type, bannerCard, actions) ->
                val downloadActions = when (val content = bannerCard?.contentBlock) {
                    is ContentBlock.Card2.BannerCard -> content.cards.asSequence()
                    else -> bannerCard?.let { sequenceOf(it) } ?: emptySequence()
                }
                // The cards watched for download state depend on the component. If its content
                // block is a BannerCard, its cards are watched; otherwise the component itself, or
                // nothing when there is no component. Example: a BannerCard with three cards can
                // yield up to three observers, one per card with an active download. concatWith
                // subscribes the live sources only after InitializeResult is emitted.
                Observable.just<PersonalizationResult>(
                    PersonalizationResult.InitializeResult(
                        layout.layoutIdentifier,
                        type,
                        bannerCard,
                        actions,
                    ),
                ).concatWith(
                    Observable.merge(
                        allChanges(),
                        entitlementChangesFlow(
                            layout,
                        ),
                        Observable
                            .fromIterable(downloadActions.asIterable())
                            .flatMap { observeDownloadOrEmpty(it) },
                    ),
                )
            }
    }

    /**
     * The id that the layout source loads: the entity id, or the query of a search.
     */
    private fun layoutId(layout: ComponentEvent): String = when (val identifier = layout.layoutIdentifier) {
        is ArgumentsHolder.ArticleIdArgument -> identifier.articleId
        is ArgumentsHolder.SearchArgument -> identifier.query
    }

    /**
     * Reloads the layout when entitlements or the identity token change. Entitlement sets count as
     * changed only when their ids differ, and the combined values are ignored. switchMap drops a
     * reload still in progress when a newer change arrives. Each reload runs loadLayout, whose
     * fetchLayoutFlow subscribes a new entitlementChangesFlow. Its own first combined value is
     * skipped too, so a reload does not immediately trigger another.
     */
    fun entitlementChangesFlow(layout: ComponentEvent): Observable<PersonalizationResult> {
        return Observable.combineLatest(
            entitlementRepository
                .entitlements()
                .distinctUntilChanged { entitlements -> entitlements.entitlementIds() },
            identityRepository.tokenChanges(),
            BiFunction<Set<ContentReference>, IdentityToken, Unit> { _, _ -> },
        )
            // The first combined value is the current state, only later changes reload the layout.
            .skip(1)
            .doOnNext { doOnRefresh() }
            .switchMap {
                // Runs with the same event, so unless it is a Reload, the reload starts with
                // LoadingResult.
                loadLayout(
                    layout,
                )
            }
    }

    /**
     * Example: two references with the same id and different types give one id, so switching
     * between them counts as no entitlement change.
     */
    private fun Set<ContentReference>.entitlementIds(): Set<String> =
        asSequence()
            .map { it.id }
            .toSet()

    /**
     * Returns a live stream only for components that have a content reference and whose download
     * state, read with the ANY filter, is a Success holding an active DownloadStatus2; otherwise
     * it returns null. Each status reported by the wrapped repository becomes a Download update.
     * If observing fails, NetworkEvent is sent and the stream ends with one update marking the
     * download Available.
     */
    private fun observeDownloadState(component: ComponentData): Observable<PersonalizationResult>? {
        val contentOf = contentReferenceOf(component)
        if (contentOf != null) {
            val status = (component.downloadState(DownloadStateFilter.ANY) as? DownloadStateValue.Success)?.state as DownloadStatus2?
            if (status != null && status.active) {
                return downloadPersonalization
                    .observeDownload(contentReferenceOf(component))
                    .map {
                        it.toDownloadStateChange(contentOf)
                    }.doOnError {
                        reportDownloadError(it)
                    }
                    .onErrorResumeNext(
                        Observable.just(
                            PersonalizationResult.PersonalizationUpdateResult(
                                ComponentAction.Download(contentOf),
                                DownloadStateValue.Available,
                            ),
                        ),
                    )
            }
        }
        return null
    }

    /**
     * The three emptiness checks are identical; they keep an update with an empty map from
     * reaching subscribers.
     */
    private fun List<*>.isNotEmptyBookmark() = isNotEmpty()

    private fun List<*>.isNotEmptyProgress() = isNotEmpty()

    private fun List<*>.isNotEmptyFollow() = isNotEmpty()

    /**
     * associate keeps the last pair for a repeated reference: [(r, A), (r, B)] gives the single
     * entry BookmarkKey(r) to B.
     */
    private fun List<Pair<ContentReference2, DownloadStateValue>>.toBookmarkChanges(): PersonalizationResult =
        PersonalizationResult.PersonalizationUpdateResult(
            associate { ComponentAction.BookmarkKey(it.first) to it.second }
        )

    /**
     * Same mapping under FollowKey; a repeated reference keeps its last state.
     */
    private fun List<Pair<ContentReference2, DownloadStateValue>>.toFollowChanges(): PersonalizationResult =
        PersonalizationResult.PersonalizationUpdateResult(
            associate { ComponentAction.FollowKey(it.first) to it.second }
        )

    /**
     * Same mapping under ProgressKey; a repeated reference keeps its last state.
     */
    private fun List<Pair<ContentReference2, DownloadStateValue>>.toProgressChanges(): PersonalizationResult {
        return PersonalizationResult.PersonalizationUpdateResult(
            associate { ComponentAction.ProgressKey(it.first) to it.second }
        )
    }

    /**
     * Keys the change with DownloadStateKey, not the Download key used by the download action flow
     * and observeDownloadState.
     */
    private fun Pair<ContentReference2, DownloadStateValue>.toDownloadChange(): PersonalizationResult {
        return PersonalizationResult.PersonalizationUpdateResult(
            ComponentAction.DownloadStateKey(first),
            second,
        )
    }

    /**
     * Wraps the reported status in Success under the Download key of the given reference, the same
     * key the download action flow uses.
     */
    private fun DownloadStatus2.toDownloadStateChange(contentOf: ContentReference2): PersonalizationResult {
        return PersonalizationResult.PersonalizationUpdateResult(
            ComponentAction.Download(contentOf),
            DownloadStateValue.Success(this),
        )
    }

    /**
     * Used by loadLayoutWithFallback; sends NetworkEvent and then LoadErrorEvent, the same pair
     * and order as emitErrorAndIdle.
     */
    private fun emitError(
        throwable: Throwable,
    ) {
        courier.emit(
            NetworkEvent(
                throwable,
            ),
        )
        courier.emit(LoadErrorEvent)
    }
}
