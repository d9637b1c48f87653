/*
 * Turns player events into loading, starting, pausing and releasing a video player, and mirrors
 * the player's state into the host through update and emit calls. A content request goes from
 * onLoadRequested, which picks the playlist pending action or the event itself as contentInfo, to
 * loadContent and obtainPlayerSingle; these load a player through the repository, configure it,
 * and hand it to subscribeToPlayer, which routes its streams into host state. The readyForPlayback
 * flag is the gate that all of this relies on: releasePlayerFor closes it, and while it is closed
 * loadContent only sets pendingLoad, leaving initializePlayer to resume later. The disposables
 * container holds the subscriptions of one load or player at a time and is cleared whenever a new
 * set begins.
 */
package app.player.state

import android.util.Log
import app.ads.markPlayed
import app.playback.PlayWhenReadyService
import playback.PlayWhenReadyServiceImpl as DefaultPlayWhenReadyService
import com.evtetec.media.common.error.MediaException
import component.AdPositionModifier
import component.BaseComponent
import component.PlaybackPosition as PositionModifier
import controls.PauseEvent as Pause
import controls.PlayEvent as Play
import controls.PlayerReleased
import controls.Restart
import controls.Retry
import errors.ErrorSeverity
import errors.MediaErrorCode
import errors.MediaErrors
import app.playback4.RelayMediaSourceHolder
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import app.playback.listener.PlaybackListener
import app.playback.listener.SessionListener
import es.PlayerLocation as ViewLocation
import app.player.state.PlaybackState2 as PlaybackState
import app.player.state.PlaybackStatusStateModifier as PlaybackStatusModifier
import app.player.state.PlayerErrorCleanStateModifier as PlayerErrorCleanModifier
import app.player.state.ControlConfigurationStateModifier as ControlConfigurationModifier
import playback.currentPosition
import viewstate.CoreComponent
import app.player.api.PlayerListener
import app.player.api.VideoPlayer
import player.resumePosition
import app.player3.PlaybackSource
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyReason
import app.player.sticky.StickyRetry
import app.player.sticky.StickyTag
import app.player.config.StreamType
import playback.PlaybackTrigger

/**
 * readyForPlayback and awaitingPlayer are mutable constructor properties that the methods below
 * change. trackProgress turns the per-second position and ad-progress subscriptions on or off.
 * keepPlayer decides whether releasePlayerFor fully releases the player and resets the repository.
 */
class MediaPlayerFeatureViewModel(
    private val mediaPlayerRepository: PlaybackSource,
    private val mediaPlayerViewsProvider: PlayerListener,
    private val mediaPlayerAttributesTracker: PlaybackListener,
    private val playbackListener: SessionListener? = null,
    private val trackProgress: kotlin.Boolean = true,
    private var readyForPlayback: kotlin.Boolean = true,
    private var awaitingPlayer: kotlin.Boolean = false,
    private val playWhenReadyService: PlayWhenReadyService = DefaultPlayWhenReadyService(),
    private val playlistStateHolder: PlaylistNavigator = PlaylistNavigator(),
    private val playerInstanceHolder: RelayMediaSourceHolder,
    private val keepPlayer: kotlin.Boolean = false
) : BaseComponent() {

    companion object

    // -------------------------------------------------------------------------
    // Mutable state fields
    // -------------------------------------------------------------------------

    private var contentId: String? = null
    /**
     * Set only by mute(); attachPlayer applies it to each newly attached player.
     */
    private var muted: kotlin.Boolean = false
    /**
     * Applied to every freshly loaded player in applyPlayerSettings, so a change made while no
     * player exists is not lost.
     */
    private var soundEnabled: kotlin.Boolean = false
    /**
     * False while loadContent is waiting for a player and true once obtainPlayerSingle succeeds;
     * restartPlayback and initializePlayer require it.
     */
    private var readyToPlay: kotlin.Boolean = false
    /**
     * Set when a load arrives while the gate is closed, or after savePosition. With it set,
     * initializePlayer loads again instead of reusing the existing player, and clears it only when
     * a player is delivered.
     */
    private var pendingLoad: kotlin.Boolean = false
    /**
     * Read by releasePlayerFor to decide whether a playing player is paused.
     */
    private var pauseOnLeave: kotlin.Boolean = true
    /**
     * Set by onPlaybackEnded and cleared in applyPlayerSettings; while it is true,
     * updateContentInfoOrSkip ignores incoming requests.
     */
    private var isEnded: kotlin.Boolean = false
    /**
     * The last accepted content request, used by retry, reloadContent and restartContent.
     */
    private var contentInfo: PlayerEvents.ContentInfo? = null
    /**
     * Records whether the latest request matched the playlist's current video; initializePlayer
     * then uses resolveContentInfo instead of contentInfo.
     */
    private var isCurrentContent: kotlin.Boolean = false
    /**
     * The last reason passed to releasePlayerFor; startPlayer reports it when playback is blocked
     * by the closed gate.
     */
    private var lifecycleState: StickyReason = StickyReason.LIFECYCLE
    /**
     * -1 means no saved position; obtainPlayerSingle reads it and resets it.
     */
    private var savedPosition: Int = -1
    /**
     * Cleared by loadContent, subscribeToPlayer and the release paths, so it only ever holds the
     * current load or player's subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // -------------------------------------------------------------------------
    // Public interface
    // -------------------------------------------------------------------------

    override fun handleEvent(event: StickyTag) {
        super.handleEvent(event)
        // Unmatched events are ignored. Play and Pause only store the play-when-ready flag; they
        // never call start or pause on the player.
        when (event) {
            is PlayerEvents.ContentInfo -> onLoadRequested(event)
            is PlayerEvents.Initialize -> initializePlayer()
            is PlayerEvents.Release -> releasePlayerFor(event.value)
            is PlayerEvents.PauseOnLeaveChanged -> pauseOnLeave = event.value
            is PlayerEvents.Stop -> releasePlayer(event.value)
            is PlayerEvents.SavePosition -> savePosition()
            is PlayerEvents.ErrorOccurred -> onPlayerErrorEvent(event)
            is PlayerEvents.Reload -> reloadContent(event.value)
            is PlayerEvents.Mute -> mute()
            is PlayerEvents.SoundToggle -> setSoundEnabled(event.value)
            is StickyRetry -> retry()
            is Retry -> onRetryRequested()
            is Restart -> restartPlayback()
            is Play -> setPlayWhenReady(true)
            is Pause -> setPlayWhenReady(false)
            is PlayerEvents.ViewCleared -> onViewCleared()
            is PlayerEvents.ContentIdSet -> setContentId(event.value)
            is PlayerEvents.ViewAttached -> onViewAttached()
            else -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the default playbackStopped = false, so an active ad is rewound to position 0
        // before the release.
        releasePlayer()
    }

    override fun VideoPlayer.syncPlayerState() {
        host().update(PlaybackStatusModifier(state))
        // Without an ads manager the host's ad flag keeps whatever value it had.
        adsManager?.let { ads ->
            host().update(TeamAssemblyEvent(isEnabled = ads.isActive()))
        }
    }

    /**
     * The getter and setter share the JVM name contentId; their different parameter lists keep the
     * two signatures distinct.
     */
    @JvmName("contentId")
    fun getContentId(): String? = contentId

    @JvmName("contentId")
    fun setContentId(id: String?) {
        // Only changes the key; it loads nothing, but later play-when-ready lookups read the flag
        // stored under the new id.
        contentId = id
    }

    /**
     * The flag is stored per content id, so the answer changes as soon as contentId changes.
     */
    fun isPlayWhenReady(): kotlin.Boolean =
        playWhenReadyService.get(contentId)

    // -------------------------------------------------------------------------
    // Event dispatch
    // -------------------------------------------------------------------------

    fun onLoadRequested(event: PlayerEvents.ContentInfo) {
        val id = event.contentId
        val isSameId = isSameContent(id)
        // Compared against the playlist's pending action, whereas isCurrent below compares against
        // the last accepted contentInfo.
        val isPending = playlistStateHolder.getPendingAction()?.contentId == id
        val isCurrent = contentInfo?.contentId == id
        val isHostContent = host().currentContentId() == id

        if (isSameId && isPending) {
            // The host already shows this content and a player exists, so nothing is reset or
            // reloaded.
            if (isHostContent && mediaPlayerRepository.getPlayer() != null) return
            updateContentInfoOrSkip(true, event)
        } else if (!isSameId && isCurrent) {
            if (isHostContent && mediaPlayerRepository.getPlayer() != null) return
            updateContentInfoOrSkip(false, event)
        } else {
            // If the id is not the playlist's current video, this does nothing and the request is
            // simply taken over below.
            updateLoadedContent(isSameId, event)
        }

        mediaPlayerAttributesTracker.reset()
        // shouldPlay is looked up under the previous contentId, because the new id is only
        // assigned two lines later. Moving that assignment earlier changes which flag is copied.
        updateContentInfo(isSameId, event)
        isCurrentContent = isSameId
        contentId = id
        // Stays a no-op while contentInfo is null, for example when the pending action used by
        // updateContentInfo(true) is missing.
        contentInfo?.let { loadContent(it) }
    }

    fun onPlayerErrorEvent(event: PlayerEvents.ErrorOccurred) {
        // Only FAILURE severity releases the player; other errors leave it running.
        if (event.error.severity == ErrorSeverity.FAILURE) releasePlayer()
    }

    fun retry() {
        val id = contentId
        val contentInfo: PlayerEvents.ContentInfo? =
            if (isSameContent(id ?: "")) playlistStateHolder.getPendingAction() else this.contentInfo

        if (contentInfo != null) {
            // Opens the gate so loadContent loads at once instead of only marking pendingLoad.
            readyForPlayback = true
            loadContent(contentInfo.copy(trigger = PlaybackTrigger.ERROR_RESTART))
        } else {
            Log.i("MediaPlayerFeatureVM", "loadContentInfo is null on retry()")
        }
    }

    private fun initializePlayer() {
        // Runs only after a release has closed the gate, so repeated calls do nothing until the
        // next release.
        if (!readyForPlayback) {
            readyForPlayback = true
            val player = mediaPlayerRepository.getPlayer()
            val info = if (isCurrentContent) resolveContentInfo() else contentInfo

            // Reuses the live player unless savePosition or a gated load asked for a fresh one.
            val source: Maybe<VideoPlayer> = if (player != null && !pendingLoad) {
                Maybe.just(player)
            } else if (info != null && (readyToPlay || pendingLoad)) {
                // obtainPlayerSingle runs at this call, before subscription, so the reset state
                // and the consumption of savedPosition happen here. Its awaitingPlayer check
                // therefore sees the value from before the reset in doOnSubscribe.
                obtainPlayerSingle(info)
                    .toMaybe()
                    .doOnSubscribe { disposable ->
                        disposables.clear()
                        awaitingPlayer = false
                        disposables += disposable
                        mediaPlayerAttributesTracker.setTrigger(info.trigger)
                    }
            } else {
                // An empty Maybe completes without reaching the success lambda, so pendingLoad
                // stays set and no player is subscribed.
                Maybe.empty()
            }

            source.subscribe(
                { obtained ->
                    info?.location?.let { location ->
                        mediaPlayerAttributesTracker.setLocation(location)
                        obtained.updateMetadata(mapOf("playerLocation" to location))
                    }
                    pendingLoad = false
                    if (isPlayWhenReady() && readyToPlay) {
                        // The player starts only if the flag for contentId is set, a load has
                        // succeeded, and the player is idle in PAUSED, READY, BUFFERING or
                        // SEEKING.
                        if (canResumePlayback(obtained)) startPlayer(obtained)
                    }
                    // On the load path, attachPlayer has already filled disposables through
                    // subscribeToPlayer. Only a reused player, whose subscriptions the release
                    // cleared, is subscribed here.
                    if (disposables.size() == 0) {
                        subscribeToPlayer(obtained)
                    }
                },
                this::handlePlayerObtainError
            )
            // Called right after subscribing, whether or not a player was obtained or the load has
            // finished.
            playbackListener?.onReady()
        }
    }

    fun mute() {
        muted = true
        // With no player, only the flag is stored; attachPlayer applies it later.
        mediaPlayerRepository.getPlayer()?.setMuted(true)
    }

    fun setSoundEnabled(enabled: kotlin.Boolean) {
        soundEnabled = enabled
        host().update(TrackProgressModifier(enabled))
        // If no player exists, applyPlayerSettings applies the stored value on the next load.
        mediaPlayerRepository.getPlayer()?.setSoundEnabled(enabled)
    }

    fun setPlayWhenReady(enabled: kotlin.Boolean) {
        // Only records the flag; the player itself is started or paused elsewhere.
        updatePlayWhenReady(enabled)
    }

    // -------------------------------------------------------------------------
    // Player lifecycle
    // -------------------------------------------------------------------------

    fun obtainPlayerSingle(
        contentInfo: PlayerEvents.ContentInfo
    ): Single<VideoPlayer> {
        // The host shows UNKNOWN status, ads off and no error for the whole time the new player is
        // loading.
        emitResetState()
        // The saved position is consumed once, whether or not it is used.
        val pos = if (awaitingPlayer) 0 else savedPosition
        savedPosition = -1

        return mediaPlayerRepository
            .loadSource(
                contentInfo.contentId,
                contentInfo.description,
                contentInfo.metadata,
                null,
                pos
            )
            .doOnSuccess { player ->
                applyPlayerSettings(player)
                emitAdsState(player)
                syncLiveState(player)
                applyPlayerLocation(player, contentInfo)
                attachPlayer(player, contentInfo)
            }
    }

    fun applyPlayerSettings(player: VideoPlayer) {
        player.setSoundEnabled(soundEnabled)
        isEnded = false
        // This is the flag that restartPlayback and initializePlayer check.
        readyToPlay = true
    }

    fun emitAdsState(player: VideoPlayer) {
        val plan = player.adsManager?.cuePoints(player.duration)
        // A null plan leaves the host's previous cue points in place.
        if (plan != null) host().update(AdCuePointsModifier(plan))

        // A missing ads manager compares as false.
        host().update(TeamAssemblyEvent(isEnabled = player.adsManager?.isActive() == true))

        // Passes null when there is no ads manager or no current ad.
        host().update(CoreComponent(titleOverride = player.adsManager?.currentAd()?.title))
    }

    fun syncLiveState(player: VideoPlayer) {
        host().update(ControlConfigurationModifier(player.info.controlConfiguration))
        mediaPlayerAttributesTracker.setLive(player.info.streamType == StreamType.LIVE)
    }

    fun applyPlayerLocation(
        player: VideoPlayer,
        contentInfo: PlayerEvents.ContentInfo
    ) {
        val location = contentInfo.location
        if (location != null) {
            // Both calls use the same arguments and give the same mapped location.
            mediaPlayerAttributesTracker.setLocation(resolveLocation(location, player))
            player.updateMetadata(mapOf("playerLocation" to resolveLocation(location, player)))
        }
    }

    /**
     * Views are told about the player first, then mute is applied, the instance is registered
     * under the content id, and finally the player's streams are subscribed.
     */
    fun attachPlayer(player: VideoPlayer, contentInfo: PlayerEvents.ContentInfo) {
        mediaPlayerViewsProvider.onPlayerChanged(player)
        player.setMuted(muted)
        playerInstanceHolder.setCurrent(contentInfo.contentId, player)
        subscribeToPlayer(player)
    }

    /**
     * Only an IMMERSIVE location on a LIVE stream is changed, into VIDEO_VIEW; an IMMERSIVE
     * location on a non-live stream is kept.
     */
    fun resolveLocation(location: String, player: VideoPlayer): String =
        if (location == ViewLocation.IMMERSIVE.location &&
            player.info.streamType == StreamType.LIVE
        ) ViewLocation.VIDEO_VIEW.location
        else location

    // -------------------------------------------------------------------------
    // Player loading with pending-load queue
    // -------------------------------------------------------------------------

    fun loadContent(contentInfo: PlayerEvents.ContentInfo) {
        if (!readyForPlayback) {
            // Queues the load; initializePlayer performs it once the gate reopens.
            pendingLoad = true
            return
        }

        mediaPlayerAttributesTracker.setTrigger(contentInfo.trigger)
        // A null shouldPlay leaves the stored flag untouched.
        contentInfo.shouldPlay?.let {
            updatePlayWhenReady(it)
        }

        // Drops any earlier load still in progress and the previous player's subscriptions, so
        // only the callback of the latest load runs.
        disposables.clear()
        readyToPlay = false

        disposables += obtainPlayerSingle(contentInfo)
            .subscribe(
                { player ->
                    contentInfo.location?.let {
                        val location = resolveLocation(it, player)
                        mediaPlayerAttributesTracker.setLocation(location)
                        player?.updateMetadata(mapOf("playerLocation" to location))
                    }
                    awaitingPlayer = false
                    playlistStateHolder.reset()

                    // Turns off playlist autoplay before starting; startPlayer still checks the
                    // gate, which a release may have closed during loading.
                    if (isPlayWhenReady()) {
                        playlistStateHolder.setAutoPlay(false)
                        startPlayer(player)
                    }
                },
                this::handlePlayerObtainError
            )
    }

    fun startPlayer(player: VideoPlayer) {
        // If the gate closed while loading, the listener is told the release reason instead of the
        // player being started.
        if (readyForPlayback) player.start()
        else playbackListener?.onEvent(lifecycleState)
    }

    fun handlePlayerObtainError(t: Throwable) {
        // MediaErrors.from can return null; the fallback wraps the throwable as the cause under
        // UNEXPECTED_ERROR.
        val exception = MediaErrors.from(t) ?: MediaException(
            MediaErrorCode.UNEXPECTED_ERROR,
            "PLC",
            "",
            "000",
            "Obtaining a player has failed for unknown reason.",
            t
        )
        // The error only reaches the host as an event. If it comes back through handleEvent,
        // onPlayerErrorEvent releases the player when its severity is FAILURE.
        host().emit(PlayerEvents.ErrorOccurred(exception))
    }

    /**
     * A player that is already playing, or one in ENDED, FAILED or UNKNOWN state, cannot be
     * resumed; a paused, non-playing player can.
     */
    fun canResumePlayback(player: VideoPlayer): kotlin.Boolean =
        !player.isPlaying && (
            player.state == PlaybackState.PAUSED ||
            player.state == PlaybackState.READY ||
            player.state == PlaybackState.BUFFERING ||
            player.state == PlaybackState.SEEKING
        )

    // -------------------------------------------------------------------------
    // Player lifecycle management
    // -------------------------------------------------------------------------

    fun restartContent(player: VideoPlayer) {
        val info = contentInfo
        if (info == null) {
            // With no known content there is nothing to reload, so the player is just released.
            player.release()
        } else {
            releasePlayer(false)
            // releasePlayer closes the gate through releasePlayerFor; reopening it here lets
            // loadContent load at once instead of queueing the request.
            readyForPlayback = true
            loadContent(info.copy(shouldPlay = true))
        }
    }

    fun reloadContent(enabled: kotlin.Boolean) {
        val id = contentId
        val info = if (isSameContent(id ?: "")) playlistStateHolder.getPendingAction()
        else contentInfo

        if (info != null) {
            val wasReady = readyForPlayback
            releasePlayer(false)
            // Restores the earlier gate state, so a reload while the gate was closed is only
            // queued as pendingLoad.
            readyForPlayback = wasReady
            loadContent(info.copy(shouldPlay = enabled))
        }
    }

    private fun restartPlayback() {
        val player = mediaPlayerRepository.getPlayer()
        // Does nothing until a player exists and a load has succeeded.
        if (player != null && readyToPlay) {
            mediaPlayerAttributesTracker.setTrigger(PlaybackTrigger.MANUAL)
            updatePlayWhenReady(true)
            if (readyForPlayback && player.state != PlaybackState.ENDED) {
                // A simple seek is enough while the gate is open and playback has not ended;
                // otherwise the content is reloaded with shouldPlay true.
                player.seekToPosition(0)
            } else restartContent(player)
        }
    }

    fun savePosition() {
        // Read before releasePlayer, while the current player still exists.
        savedPosition = resumePosition(currentPlayer())
        releasePlayer()
        // Set after the release so the next initializePlayer loads a fresh player, which starts
        // from savedPosition.
        pendingLoad = true
    }

    fun onReleaseStateChanged(reason: StickyReason) {
        // Only a FINISHING release with known content clears the playlist.
        if (contentInfo != null && reason == StickyReason.FINISHING) {
            playlistStateHolder.clearPlaylist()
        }
    }

    fun onViewAttached() {
        mediaPlayerAttributesTracker.onUserAction()
        if (playlistStateHolder.getPendingAction() != null) {
            // Only reopens the gate; no load starts here.
            readyForPlayback = true
        }
    }

    fun onRetryRequested() {
        mediaPlayerAttributesTracker.onUserAction()
        retry()
    }

    fun emitResetState() {
        host().update(PlaybackStatusModifier(PlaybackState.UNKNOWN))
        host().update(TeamAssemblyEvent(isEnabled = false))
        // The error is cleared only if one is shown.
        if (host().state().hasError()) {
            host().update(PlayerErrorCleanModifier)
        }
    }

    fun onViewCleared() {
        // releasePlayerFor closes the gate, which is what lets initializePlayer run below. If the
        // gate was already closed, this release does nothing.
        releasePlayerFor(StickyReason.VIEW_CLEARED)
        if (playlistStateHolder.getState().isRepeating() && playlistStateHolder.hasFeaturedVideo()
            && isSameContent(contentId ?: "")
        ) {
            // onPlaybackEnded emits ViewCleared. When that event reaches handleEvent, a repeating
            // playlist with a featured video restarts the same content through this call.
            initializePlayer()
        } else {
            // Reopens the gate without loading anything.
            readyForPlayback = true
        }
    }

    fun updatePlayWhenReady(enabled: kotlin.Boolean) {
        // Stored under the current contentId, which may be null.
        playWhenReadyService.update(contentId, enabled)
    }

    // -------------------------------------------------------------------------
    // Playback listeners
    // -------------------------------------------------------------------------

    fun subscribeToPlayer(player: VideoPlayer) {
        // Removes the previous player's subscriptions, so the host only ever receives events from
        // one player.
        disposables.clear()

        // Any repository event is taken as a release: the host is reset and every subscription,
        // this one included, is disposed.
        disposables += subscribeSafely(mediaPlayerRepository.observeEvents()) {
            host().emit(PlayerReleased)
            host().update(PlaybackStatusModifier(PlaybackState.UNKNOWN))
            host().update(TeamAssemblyEvent(isEnabled = false))
            disposables.clear()
        }

        // startWith sends the current state right away, so the host does not wait for the next
        // change.
        disposables += subscribeSafely(
            player.stateChanges()
                .startWith(player.state)
                .observeOn(AndroidSchedulers.mainThread())
        ) { state ->
            host().update(PlaybackStatusModifier(state))
            // A stale error is cleared once the player reports a state other than FAILED or
            // UNKNOWN.
            if (state != PlaybackState.FAILED && state != PlaybackState.UNKNOWN && host().state().hasError()) {
                host().update(PlayerErrorCleanModifier)
            }
        }

        if (trackProgress) {
            disposables += subscribeSafely(
                player.positionTicks(1L, TimeUnit.SECONDS)
                    .startWith(player.currentPosition())
                    .observeOn(AndroidSchedulers.mainThread())
            ) { position ->
                val duration = currentPlayer()?.duration
                val knownDuration = host().state().playback.duration
                // For example, if the host holds 0 and the player reports 120000, the duration is
                // updated to 120000 before the position. With no player, the duration is set to 0.
                if (duration == null || knownDuration != duration) {
                    host().update(DurationModifier(duration ?: 0))
                }
                host().update(PositionModifier(position))
            }
        }

        disposables += subscribeSafely(player.titleChanges()) { title ->
            host().emit(PlayerEvents.TitleChanged(title))
        }

        disposables += subscribeSafely(player.contentIdChanges()) { id ->
            if (id != playlistStateHolder.getPendingAction()?.contentId) {
                host().emit(PlayerEvents.ContentChanged(id))
                mediaPlayerAttributesTracker.onContentChanged()
                val changed = PlayerEvents.ContentInfo(
                    playlistStateHolder.getPendingAction()?.title ?: "",
                    id,
                    playlistStateHolder.getPendingAction()?.description ?: "",
                    playlistStateHolder.getPendingAction()?.metadata ?: emptyMap(),
                    PlaybackTrigger.MANUAL,
                    null,
                    playlistStateHolder.getPendingAction()?.location
                )
                host().emit(changed)
            }
        }

        // A player that has already ended is handled right away, without waiting for a stream
        // event.
        if (player.state == PlaybackState.ENDED) {
            onPlaybackEnded()
        }

        // Each emission of playerChanges is handled as the end of playback.
        disposables += subscribeSafely(
            player.playerChanges()
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            onPlaybackEnded()
        }

        disposables += subscribeSafely(player.errorObservable()) { error ->
            host().emit(PlayerEvents.ErrorOccurred(error))
        }

        disposables += subscribeSafely(player.videoSizeChanges()) { size ->
            host().update(VideoSizeModifier(size.first, size.second))
        }

        val ads = player.adsManager
        if (ads != null) {
            disposables += subscribeSafely(ads.adBreakStarts()) { adBreak ->
                host().update(TeamAssemblyEvent(true, adBreak.position))
            }
            // The break at that position is marked as played in the host's cue points.
            disposables += subscribeSafely(ads.adBreakEnds()) { adBreak ->
                host().update(TeamAssemblyEvent(false, adBreak.position))
                host().update(
                    AdCuePointsModifier(host().state().playback.cuePoints.markPlayed(adBreak.position, true))
                )
            }
            if (trackProgress) {
                // The ad position is reset to -1 first; throttleFirst then passes at most one
                // progress update per second.
                host().update(AdPositionModifier(-1))
                disposables += subscribeSafely(
                    ads.adProgress()
                        .throttleFirst(1L, TimeUnit.SECONDS)
                ) { progress ->
                    host().update(AdPositionModifier(progress.first))
                }
            }
            disposables += subscribeSafely(ads.adEvents()) { adInfo ->
                host().update(CoreComponent(titleOverride = adInfo.title))
            }
            disposables += subscribeSafely(
                ads.cuePointsLoaded()
                    .observeOn(AndroidSchedulers.mainThread())
            ) {
                // The cue points are recomputed from the player's duration; a null result becomes
                // an empty list.
                host().update(AdCuePointsModifier(ads.cuePoints(player.duration) ?: emptyList()))
            }
        }
    }

    // -------------------------------------------------------------------------
    // Release
    // -------------------------------------------------------------------------

    fun releasePlayer(playbackStopped: kotlin.Boolean = false) {
        val player = mediaPlayerRepository.getPlayer()
        if (player != null) {
            val ads = player.adsManager
            // An active ad is rewound to 0 unless playback was stopped.
            if (ads != null && ads.isActive() && !playbackStopped) player.setAdPosition(0)
        }
        host().update(PlaybackStatusModifier(PlaybackState.UNKNOWN))
        if (currentPlayer() != null) {
            // PlayerReleased is only emitted while a player is still current.
            host().emit(PlayerReleased)
        }
        // releasePlayerFor would return early anyway when the gate is closed; the check also
        // avoids overwriting lifecycleState.
        if (readyForPlayback) releasePlayerFor(StickyReason.RELEASE)
        mediaPlayerRepository.handleStop(playbackStopped)
        disposables.clear()
    }

    fun releasePlayerFor(reason: StickyReason) {
        if (!readyForPlayback) return
        // The gate is closed before the nested releasePlayer(false) below; that call then skips
        // releasePlayerFor, which ends the recursion.
        readyForPlayback = false
        lifecycleState = reason

        val player = mediaPlayerRepository.getPlayer()
        if (player != null) {
            if (pauseOnLeave && player.isPlaying) player.pause()
            // With keepPlayer set, any reason other than VIEW_CLEARED or STICKY_PLAYER_NOT_VISIBLE
            // fully releases the player and resets the repository. Otherwise the player is only
            // paused.
            if (keepPlayer && reason != StickyReason.VIEW_CLEARED &&
                reason != StickyReason.STICKY_PLAYER_NOT_VISIBLE
            ) {
                releasePlayer(false)
                mediaPlayerRepository.onReset()
            }
        } else if (reason != StickyReason.STICKY_PLAYER_NOT_VISIBLE) {
            disposables.clear()
            mediaPlayerRepository.handleStop(false)
        }

        // The playlist is updated before the listener hears the reason.
        onReleaseStateChanged(reason)
        playbackListener?.onEvent(reason)
    }

    // -------------------------------------------------------------------------
    // Content bookkeeping
    // -------------------------------------------------------------------------

    fun updateLoadedContent(
        readyForLoad: kotlin.Boolean,
        contentInfo: PlayerEvents.ContentInfo
    ) {
        if (readyForLoad) {
            // Only a request for the playlist's current video is stored as pending, and it makes
            // the next load start at position 0.
            awaitingPlayer = true
            playlistStateHolder.setPendingAction(contentInfo)
        }
    }

    fun resolveContentInfo(): PlayerEvents.ContentInfo? =
        if (playlistStateHolder.getState().isRequested()) {
            val requestedId = playlistStateHolder.getState().requestedVideoId()
            if (requestedId != null) {
                contentInfo?.copy(contentId = requestedId)?.also { playlistStateHolder.setPendingAction(it) }
            } else {
                null
            }
        } else {
            playlistStateHolder.getPendingAction()
        }

    private fun onPlaybackEnded() {
        isEnded = true
        // When this event reaches handleEvent, it runs onViewCleared, which decides whether
        // playback repeats.
        host().emit(PlayerEvents.ViewCleared)
    }

    fun updateContentInfoOrSkip(
        readyForLoad: kotlin.Boolean,
        contentInfo: PlayerEvents.ContentInfo
    ) {
        // Once playback has ended, requests are skipped until applyPlayerSettings clears isEnded.
        if (!isEnded) {
            if (readyForLoad) {
                playlistStateHolder.setPendingAction(
                    contentInfo.copy(shouldPlay = isPlayWhenReady())
                )
            } else {
                updateContentInfo(false, contentInfo)
            }
        }
    }

    fun updateContentInfo(
        readyForLoad: kotlin.Boolean,
        contentInfo: PlayerEvents.ContentInfo
    ) {
        // For a playlist match, the stored pending action is taken, which may differ from the
        // incoming event.
        this.contentInfo = if (readyForLoad) {
            playlistStateHolder.getPendingAction()
        } else {
            if (playlistStateHolder.getState().isContinuous()) {
                // A continuous playlist reopens the gate, so the loadContent that follows runs at
                // once.
                readyForPlayback = true
            }
            contentInfo.copy(shouldPlay = isPlayWhenReady())
        }
    }

    // Empty ids never match the playlist's current video.
    private fun isSameContent(
        id: String,
        currentId: String = playlistStateHolder.getState().currentVideoId ?: ""
    ): kotlin.Boolean {
        if (id.length == 0) return false
        // A missing current video id is passed as "".
        return playlistStateHolder.isPlayable(id, currentId)
    }
}
