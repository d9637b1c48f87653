/*
 * Turns settings intents into streams of SettingsPageAction for a settings page. act casts each
 * intent to SettingsIntent, and dispatch routes it by case. Page loads run from
 * settingsService.loadPage through findPage, section flattening and settingsContentTransformer,
 * and end in an Initialize or Refresh action. Toggle and option choices first write through the
 * matching repository Completable and then emit a save action, so a failed write ends the stream
 * with that error and emits no action. Logout and environment resets go through oneIdRepository,
 * tokenRepository and preferenceRepository.
 */
package app.settings2

import settings.SettingsConfiguration
import app.content2.DialogContentKind
import courier.Courier
import app.mvi.Actor
import app.mvi.MviIntent
import app.oneid.LogoutResult
import app.oneid.OneIdRepository
import common.PreferenceStore
import app.resources.OneIdEvent
import app.resources.SettingsService
import reactive.toMaybe
import app.rx.toObservable
import app.settingsintent.SettingsIntent
import page.Page as SettingsPage
import qx.SettingsDropdown
import qx.SettingsSection
import app.token.TokenRepository
import com.evtetec.identity.oneid.OneIdProfile
import app.config3.AdsTestSettings
import app.config3.AutoPlaySettings
import app.config3.CastSettings
import app.config3.ComposeFeatures
import app.config3.DebugEnvironmentSettings
import app.config3.DevelopmentFeatures
import app.config3.DialogContent
import app.config3.DownloadPolicy
import app.config3.DownloadSettingsRepository
import app.config3.ExpressiveComponentsFeatures
import app.config3.NotificationSettings
import app.config3.OneIdTestUrlSettings
import app.config3.SearchIndexCache
import app.config3.ContentData2.OptionsData
import app.config3.ContentData2.ToggleData
import app.config3.SettingsItemMapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource

/**
 * Five of the repositories are nullable (subtitleSettings, profileSettings, videoSettings,
 * playbackSettings, deviceSettings); when one is null, its toggles skip the write but still emit
 * the save action. pageId is the page that a Reload intent reloads.
 */
class SettingsActor(
    private val settingsContentTransformer: SettingsItemMapper,
    private val settingsService: SettingsService,
    private val autoPlaySettingsPreferenceRepository: AutoPlaySettings,
    private val subtitleSettings: CastSettings?,
    private val profileSettings: ComposeFeatures?,
    private val videoSettings: ExpressiveComponentsFeatures?,
    private val playbackSettings: DevelopmentFeatures?,
    private val deviceSettings: AdsTestSettings?,
    private val downloadSettingsPreferenceRepository: DownloadSettingsRepository,
    private val notificationSettingsPreferenceRepository: NotificationSettings,
    private val environmentSettingsRepository: DebugEnvironmentSettings,
    private val debugSettingsRepository: SearchIndexCache,
    private val oneIdRepository: OneIdRepository,
    private val tokenRepository: TokenRepository,
    private val preferenceRepository: PreferenceStore,
    private val pageId: String,
    private val courier: Courier,
    private val settingsConfiguration: SettingsConfiguration,
    private val oneIdTestUrlSettingsPreferenceRepository: OneIdTestUrlSettings,
) : Actor {

    /**
     * Any intent that is not a SettingsIntent makes this cast throw ClassCastException.
     */
    override fun act(intent: MviIntent): Observable<SettingsPageAction> = dispatch(intent as SettingsIntent)

    /**
     * Refresh goes through initialize with isRefresh set, so it yields a Refresh action instead of
     * Initialize. Reload reads no page id from the intent and reloads the constructor's pageId.
     */
    private fun dispatch(intent: SettingsIntent): Observable<SettingsPageAction> {
        return when (intent) {
            is SettingsIntent.Initialize -> initialize(intent.pageId)
            is SettingsIntent.LoadPage -> SettingsPageAction.LoadPage(intent.pageId).toObservable()
            is SettingsIntent.ItemClick -> handleItemClick(intent)
            is SettingsIntent.ToggleSelected -> handleSettingSelection(intent.data)
            is SettingsIntent.OptionsSelected -> handleActionItem(intent.data)
            is SettingsIntent.Logout -> logout()
            is SettingsIntent.ObserveConfiguration -> observeConfiguration()
            is SettingsIntent.Cancel -> SettingsPageAction.CancelDialog.toObservable()
            is SettingsIntent.Refresh -> initialize(pageId = intent.pageId, isRefresh = true)
            is SettingsIntent.Reload -> initialize(pageId)
            is SettingsIntent.SnackBarShown -> SettingsPageAction.SnackBarDisplayed.toObservable()
        }
    }

    /**
     * A click has three outcomes: the log-out item opens the log-out dialog, a dialog-kind item
     * opens its dialog, and any other item is handed back as HandleAction.
     */
    private fun handleItemClick(intent: SettingsIntent.ItemClick): Observable<SettingsPageAction> {
        val id = intent.item.id
        // "165" is the id of the log-out item
        if (id != "165") {
            val item = intent.item
            if (
                item.contentType is DialogContentKind
            ) {
                // The item must be a DialogContent; the dialog is shown with its information
                val dialogInformation = (item as DialogContent).dialogInformation
                return SettingsPageAction.ShowDialog(dialogInformation).toObservable()
            }
            // Items that are neither the log-out item nor dialog-kind are passed on unchanged for
            // the page to act on.
            return SettingsPageAction.HandleAction(item).toObservable()
        }
        // Only the confirmation dialog is requested here; the actual logout runs later, on a
        // SettingsIntent.Logout intent.
        return SettingsPageAction.LogOutDialog.toObservable()
    }

    /**
     * Loads the whole page tree, picks the dropdown whose id is pageId, gathers its sections and
     * maps them into one action. findPage emits at most one dropdown, so this yields at most one
     * action; if no dropdown matches, the stream completes without any action.
     */
    private fun initialize(pageId: String, isRefresh: Boolean = false): Observable<SettingsPageAction> {
        return settingsService.loadPage()
            .flatMapObservable { resolveSection(this, pageId, it) }
            .concatMapSingle { mapPageItems(it) }
            .map { enrichWithTitle -> toSectionState(this, isRefresh, enrichWithTitle) }
    }

    /**
     * Passes the actor explicitly and only delegates to findPage.
     */
    private fun resolveSection(
        actor: SettingsActor,
        pageId: String,
        it: SettingsPage,
    ): ObservableSource<SettingsDropdown> {
        return actor.findPage(it, pageId)
    }

    /**
     * Maybe.concat subscribes to the section Maybes in order and skips the empty ones. toList then
     * always yields a list, which is empty when no section remains, so the page still produces an
     * action.
     */
    private fun mapPageItems(page: SettingsDropdown): SingleSource<Pair<List<SettingsSection>, String>> {
        // Sections with the id "-1" are left out
        return Maybe.concat(page.sections).toObservable()
            .filter { it.id != "-1" }
            .toList()
            .map { pairItemsWithTitle(page, it) }
    }

    /**
     * Keeps the dropdown title next to its sections because only the Initialize action needs it.
     */
    private fun pairItemsWithTitle(page: SettingsDropdown, it: List<SettingsSection>): Pair<List<SettingsSection>, String> {
        return it to page.title
    }

    /**
     * Every section is mapped through mapResponse, and the list keeps the section order. Refresh
     * drops the page title, while Initialize carries it.
     */
    private fun toSectionState(
        actor: SettingsActor,
        isRefresh: Boolean,
        pair: Pair<List<SettingsSection>, String>,
    ): SettingsPageAction {
        val (it, pageTitle) = pair
        val map = it.map { actor.settingsContentTransformer.mapResponse(it) }
        return if (isRefresh) {
            SettingsPageAction.Refresh(map)
        } else {
            SettingsPageAction.Initialize(map, pageTitle)
        }
    }

    /**
     * When the root dropdown has the wanted id it is returned directly. Otherwise the search
     * checks only the dropdowns attached directly to items of the root sections, not deeper
     * levels. Example: pageId "x" is found on an item in the second section, so the first section
     * contributes nothing, the second emits the match, and take(1) ends the search.
     */
    private fun findPage(page: SettingsPage, pageId: String): Observable<SettingsDropdown> {
        if (page.dropdown.id == pageId) {
            return Observable.just(page.dropdown)
        }

        return Maybe.concat(page.dropdown.sections).toObservable()
            .map { it.items }
            .flatMapMaybe { list ->
                list.asSequence()
                    .mapNotNull { it.dropdown }
                    .firstOrNull { it.id == pageId }
                    .toMaybe()
            }
            .take(1)
    }

    /**
     * When loadContent returns null, a single MigrationErrorDialog with no argument is emitted.
     * Otherwise, each value the content source emits becomes one MigrationErrorDialog.
     */
    private fun observeConfiguration(): Observable<SettingsPageAction> =
        settingsConfiguration.loadContent()
            ?.toObservable()
            ?.map { configError ->
                SettingsPageAction.MigrationErrorDialog(configError)
            }
            ?: Observable.just(SettingsPageAction.MigrationErrorDialog())

    /**
     * The logout result, whether success or failure, always flows on to logoutResult.
     */
    private fun logout(): Observable<SettingsPageAction> =
        oneIdRepository.logout()
            .flatMapObservable { result -> logoutResult(this, result) }

    private fun logoutResult(actor: SettingsActor, logoutEvent: LogoutResult): Observable<SettingsPageAction> {
        // The event is sent for every result, before any action is chosen. Its flag is true only
        // for LogoutResult.Failure.
        actor.courier.send(OneIdEvent("log out", logoutEvent is LogoutResult.Failure))
        // When the configuration handles logout itself, no action is emitted. Otherwise
        // CancelDialog closes the log-out dialog.
        return if (actor.settingsConfiguration.handlesLogout()) {
            Observable.empty()
        } else {
            Observable.just(SettingsPageAction.CancelDialog)
        }
    }

    // Stores the toggled value for the known setting ids, then reports the new state
    private fun handleSettingSelection(data: ToggleData): Observable<SettingsPageAction> {
        // One save action is built here and shared by every branch below.
        val action = SettingsPageAction.SaveItemStateToPreference(data)

        // contentId is matched as an exact string. Example: "142" with state true calls
        // setNotifications(true), and the action is emitted once that completes. "911111" with
        // deviceSettings null emits the action at once without writing. Any id not listed here
        // also emits the action without writing.
        return when (data.contentId) {
            "911111" -> deviceSettings?.setUseTestAds(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "142" -> notificationSettingsPreferenceRepository.setNotifications(data.state).andThen(Observable.just(action))

            "811111" -> subtitleSettings?.setCastEnabled(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "61111" -> autoPlaySettingsPreferenceRepository.setAutoPlay(data.state).andThen(Observable.just(action))

            "1411111" -> playbackSettings?.setAldeRaDialog(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1411112" -> playbackSettings?.setPreviewQueryParam(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "411111" -> environmentSettingsRepository.setPassthroughEnabled(data.state).andThen(Observable.just(action))

            "411112" -> environmentSettingsRepository.setPackagesEnabled(data.state).andThen(Observable.just(action))

            "1211111" -> profileSettings?.setComposeMagazineDetails(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211112" -> profileSettings?.setComposeMagazineDetailsEnabled(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211113" -> profileSettings?.setComposeLibrary(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211114" -> profileSettings?.setComposeTopic(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211116" -> profileSettings?.setComposeArticle(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1411113" -> playbackSettings?.setOnboarding(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1411115" -> playbackSettings?.setVertsToggle(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1411116" -> playbackSettings?.setUseDmpExoImplementation(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211117" -> profileSettings?.setComposeIndicator(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211118" -> profileSettings?.setComposeVideoPlayerArticleViewer(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1211119" -> profileSettings?.setComposeBrowseLanding(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "12111110" -> profileSettings?.setComposeEverything(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "12111111" -> profileSettings?.setComposeSettings(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1611111" -> videoSettings?.setEverythingEnabled(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "12111112" -> profileSettings?.setComposeVideoPlayerHome(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1411117" -> playbackSettings?.setPlayerReuse(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1411119" -> playbackSettings?.setImmersiveStoryTelling(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111110" -> playbackSettings?.setInlineAmbient(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111111" -> playbackSettings?.setWatchStickyVideo(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111112" -> playbackSettings?.setSelriTiaStickyVideo(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111113" -> playbackSettings?.setUnifiedMviForVideoPlayback(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111114" -> playbackSettings?.setAldeRaLocationDialog(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111115" -> playbackSettings?.setVideoPlaylist(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111116" -> playbackSettings?.setTypeRampAndColorUpdates(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "81111" -> oneIdTestUrlSettingsPreferenceRepository.setOneIdTestUrl(data.state).andThen(Observable.just(action))

            "14111117" -> playbackSettings?.setNativeElectionWidgets(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "511111" -> debugSettingsRepository.setSearchIndex(data.state).andThen(Observable.just(action))

            "14111118" -> playbackSettings?.setDesignUnificationWatch(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "14111119" -> playbackSettings?.setDesignUnificationHome(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            "1711111" -> playbackSettings?.setPreviewQueryParam(data.state)?.andThen(Observable.just(action)) ?: Observable.just(action)

            else -> Observable.just(action)
        }
    }

    /**
     * For the two download ids, the option's string value is converted with
     * DownloadPolicy.fromValue before it is stored. "31111" resets the environment. Every branch
     * emits SaveItemToPreference, but only after its write completes; unknown ids emit it straight
     * away.
     */
    private fun handleActionItem(data: OptionsData): Observable<SettingsPageAction> =
        when (data.contentId) {
            "111020" -> downloadSettingsPreferenceRepository
                .setMobileDownload(DownloadPolicy.fromValue(data.value))
                .andThen(Observable.just(SettingsPageAction.SaveItemToPreference(data)))

            "111010" -> downloadSettingsPreferenceRepository
                .setMagazineDownload(DownloadPolicy.fromValue(data.value))
                .andThen(Observable.just(SettingsPageAction.SaveItemToPreference(data)))

            "31111" -> resetEnvironment(data.value)
                .andThen(Observable.just(SettingsPageAction.SaveItemToPreference(data)))

            else -> Observable.just(SettingsPageAction.SaveItemToPreference(data))
        }

    /**
     * Reads the current OneId state once; firstOrError fails if the state stream completes without
     * a value. The filter keeps the state while d() on the profile is false. When d() is true the
     * result is empty, and switchIfEmpty runs logout. Next the tokens are cleared, logout is
     * marked pending, and the environment found for value is stored. The calls to clear,
     * setLogoutPending, findEnvironment and setEnvironment are made while this chain is built.
     * Only subscribing to the Completables they return waits for the steps before them.
     */
    private fun resetEnvironment(value: String): Completable {
        return oneIdRepository.state()
            .firstOrError()
            .filter { !(it.c() as OneIdProfile).d() }
            .switchIfEmpty(oneIdRepository.logout().ignoreElement().toMaybe())
            .ignoreElement()
            .andThen(tokenRepository.clear())
            .andThen(preferenceRepository.setLogoutPending(true))
            .andThen(
                environmentSettingsRepository.setEnvironment(
                    environmentSettingsRepository.findEnvironment(value),
                ),
            )
    }
}
