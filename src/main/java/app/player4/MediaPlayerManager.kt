/*
 * Hands out one prepared VideoPlayer per media id to a screen, keeps it in a cache so another
 * manager asking for the same id can take it over instead of creating a new one, and frees it once
 * no owner tag is left. loadSource checks connectivity and the cache, then either reuses the
 * entry, takes it over through acquire/attach, or builds a new one through connect. In connect,
 * the start position is resolved, the factory creates the player and prepare runs. Callers are
 * given the entry's SingleSubject, and the createCallbacks lambdas complete it later on the main
 * thread.
 */
package app.player4

import audio.AudioFocusMode
import errors.ErrorSeverity
import errors.MediaErrorCode
import app.cast.NetworkConnectivity
import app.player.state.PlaybackState2
import app.player.api.PlayerListener
import app.player.api.VideoPlayer
import app.player3.MediaPlayerFactory
import app.player3.PlaybackSource
import playback.PlayerReleaser
import resume.ResumePositionStore
import com.evtetec.media.common.error.MediaException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.lang.ref.WeakReference

class MediaPlayerManager(
    private val mediaPlayerFactory: MediaPlayerFactory,
    private val networkMonitor: NetworkConnectivity? = null,
    private val positionStore: ResumePositionStore? = null,
    private val playerListener: PlayerCallback? = null,
    private val mediaInfoCache: Cache = defaultCache
) : PlaybackSource {

    /**
     * The manager's identity string serves as its owner tag, both as a cache key and in the tags
     * set of each shared entry.
     */
    private val tag = this.toString()
    private var connected = networkMonitor?.isConnected == true

    override fun loadSource(
        id: String,
        type: String,
        params: Map<String, Any?>,
        ref: WeakReference<PlayerListener>?,
        startPosition: Int
    ): Single<VideoPlayer> {
        // The network state is checked on every load, so a connectivity change clears the cache
        // before any lookup.
        setConnected(networkMonitor?.isConnected == true)
        // Ads stay enabled unless "noAd" is exactly Boolean true; a String "true" or a missing key
        // leaves ads on.
        val withAds = params["noAd"] as? Boolean != true
        val audioFocusMode = params["audioFocusMode"] as? AudioFocusMode ?: AudioFocusMode.AUDIO_FOCUS_ALWAYS
        val requestInfo = RequestInfo(id, type, params, startPosition)
        return when (val cacheEntry = mediaInfoCache[tag]) {
            null -> acquire(requestInfo, withAds, audioFocusMode, ref)
            else -> when {
                // This manager already holds a player for a different id, so that player is
                // released before the new one is acquired.
                cacheEntry.session.key != requestInfo.id -> {
                    release(tag, false)
                    acquire(requestInfo, withAds, audioFocusMode, ref)
                }

                else -> cacheEntry.session.subject.doOnSuccess { applyStartPosition(it, startPosition) }
            }
        }
    }

    /**
     * Returns null while the player is still being created or after creation failed, because the
     * subject only has a value once onSuccess has run.
     */
    override fun getPlayer(): VideoPlayer? = mediaInfoCache[tag]?.session?.subject?.value

    override fun onReset() {
        // The shared companion cache is cleared too, so a reset also affects every manager that
        // uses the default cache.
        mediaInfoCache.clear()
        defaultCache.clear()
    }

    override fun handleStop(strongRef: Boolean) {
        release(tag, strongRef)
        // This also drops this manager's tag from every other entry it joined, not only its own
        // entry.
        mediaInfoCache.findAll(tag).forEach { it.releaseIfUnused(strongRef) }
    }

    override fun observeEvents(): Observable<Any> =
        subject.share().filter { it == tag }.map {}

    // Any change of connectivity drops the cached players.
    private fun setConnected(connected: Boolean) {
        if (connected != this.connected) mediaInfoCache.clear()
        this.connected = connected
    }

    fun release(key: String, ignoreStrongRef: Boolean) {
        val mediaInfo = mediaInfoCache[key] ?: return
        // The owner key is cleared before the release, so the entry no longer points to this
        // manager even if other tags keep it alive.
        mediaInfo.key = null
        mediaInfo.session.player?.detach()
        mediaInfo.releaseIfUnused(ignoreStrongRef)
    }

    private fun acquire(
        requestInfo: RequestInfo,
        withAds: Boolean,
        audioFocusMode: AudioFocusMode,
        ref: WeakReference<*>?
    ): Single<VideoPlayer> =
        when (val cacheEntry = mediaInfoCache.find(requestInfo.id)) {
            // There is no entry for this id yet, so a new player is created; otherwise the
            // existing one is taken over and reconfigured for this caller.
            null -> connect(requestInfo, ref)
            else -> cacheEntry.attach(tag, ref)
                .map { initializePlayer(withAds, audioFocusMode, requestInfo, it) }
        }

    private fun initializePlayer(
        withAds: Boolean,
        audioFocusMode: AudioFocusMode,
        requestInfo: RequestInfo,
        it: VideoPlayer
    ): VideoPlayer {
        playerListener?.attachToPlayer(it)
        it.adsManager?.setEnabled(withAds)
        it.setRepeatMode(audioFocusMode)
        applyStartPosition(it, requestInfo.startPosition)
        return it
    }

    // Takes over an entry for another owner; a player still pending is failed for its previous owner.
    private fun MediaInfo.attach(
        key: String,
        ref: WeakReference<*>?
    ): Single<VideoPlayer> {
        // The entry is removed and then put back under the same session key, so the cache holds
        // the possibly copied model afterwards.
        mediaInfoCache.remove(session.key)
        // The previous owner's key is published first, so that owner's observeEvents stream can
        // react to losing the player.
        this.key?.let { subject.onNext(it) }
        this.key = key
        tags += key
        // A player that is already created is shared as it is; a pending one gets a fresh subject,
        // so the new owner still receives the eventual onSuccess.
        val model = if (session.subject.hasValue()) {
            this
        } else {
            notifyStolen()
            copy(session = session.copy(subject = SingleSubject.create()), ref = ref)
        }
        mediaInfoCache.put(session.key, model)
        return model.session.subject
    }

    private fun MediaInfo.releaseIfUnused(ignoreStrongRef: Boolean) {
        // When true, nothing is changed and the tag stays registered.
        if (ignoreStrongRef) return
        tags -= this@MediaPlayerManager.tag
        val player = session.player
        // The player is freed only when no tags are left, or at once if it has failed, even if
        // other tags remain.
        if (tags.isEmpty() || player?.state == PlaybackState2.FAILED) {
            session.disposable.dispose()
            PlayerReleaser.release(player)
            mediaInfoCache.remove(session.key)
        }
    }

    private fun MediaInfo.notifyStolen() {
        session.subject.onError(
            MediaException(
                errorCode = MediaErrorCode.UNEXPECTED_ERROR,
                className = "PLC",
                shortMethodName = "MPM",
                specificId = "10100",
                errorMessage = "MediaPlayerManager: Player stolen by other screen",
                severity = ErrorSeverity.WARNING
            )
        )
        ref?.clear()
    }

    private fun VideoPlayer.detach() {
        setListener(null)
        setEventListener(null)
        adsManager?.setListener(null)
    }

    fun prepare(key: String, it: VideoPlayer, startPosition: Int): Single<VideoPlayer> {
        // The player is stored on the entry found at this moment, which may be a copy made by a
        // takeover during creation.
        mediaInfoCache.find(key)?.session?.player = it
        // The listener waiting in the entry's weak reference is told about the new player once,
        // and the reference is then cleared.
        removePlayer(key, it)
        playerListener?.attachToPlayer(it)
        return it.prepare(startPosition)
    }

    companion object {
        /**
         * Capacity 1 is passed to Cache; this instance is shared by every manager that uses the
         * default.
         */
        private val defaultCache = Cache(1)
        /**
         * Emits owner tags whose player was taken over; each manager filters it for its own tag.
         */
        val subject: PublishSubject<String> = PublishSubject.create()
    }

    private fun connect(
        requestInfo: RequestInfo,
        ref: WeakReference<*>?
    ): Single<VideoPlayer> {
        val disposable = CompositeDisposable()
        val cacheEntry = createEntry(requestInfo.id, disposable, ref)
        val (onPlayerReady, onPlayerError) = createCallbacks(requestInfo.id)
        mediaInfoCache.put(requestInfo.id, cacheEntry)
        // The entry is put in the cache before subscribing, so a concurrent acquire for the same
        // id finds it and can attach.
        val subscription = resolveStartPosition(requestInfo.id, requestInfo.startPosition)
            .flatMap { position ->
                mediaPlayerFactory.create(requestInfo.id, requestInfo.type, requestInfo.params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { prepare(requestInfo.id, it, position) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onPlayerReady, onPlayerError)
        disposable += subscription
        return cacheEntry.session.subject
    }

    // A negative start position means the stored resume position is used, if a store is available.
    private fun resolveStartPosition(
        id: String,
        startPosition: Int
    ): Single<Int> =
        when {
            // A start of -1 with no store resolves to 0; a start of 30 resolves to 30 whether or
            // not a store exists.
            startPosition >= 0 || positionStore == null -> Single.just(maxOf(startPosition, 0))
            else -> positionStore.getResumePosition(id).onErrorReturnItem(0)
        }

    private fun createCallbacks(key: String): Pair<(VideoPlayer) -> Unit, (Throwable) -> Unit> {
        // The entry is looked up when the callback runs rather than captured, so a subject
        // replaced by attach is the one completed.
        val onSuccess: (VideoPlayer) -> Unit = { mediaPlayer ->
            mediaInfoCache.find(key)?.session?.subject?.onSuccess(mediaPlayer)
        }
        val onError: (Throwable) -> Unit = { throwable ->
            mediaInfoCache.find(key)?.let {
                // A failed entry is removed from the cache before its subject errors, so the next
                // load for this id starts a new connect.
                mediaInfoCache.remove(key)
                it.session.subject.onError(throwable)
            }
        }
        return onSuccess to onError
    }

    private fun removePlayer(key: String, player: VideoPlayer) {
        val ref = mediaInfoCache.find(key)?.ref
        (ref?.get() as PlayerListener?)?.onPlayerChanged(player)
        ref?.clear()
    }

    private fun createEntry(
        key: String,
        disposable: CompositeDisposable,
        ref: WeakReference<*>?
    ): MediaInfo {
        val subject = SingleSubject.create<VideoPlayer>()
        val session = PlayerSession(key, subject, disposable)
        // A new entry starts with this manager as its owner and as its only tag.
        return MediaInfo(tag, session, mutableSetOf(tag), ref)
    }

    private fun applyStartPosition(player: VideoPlayer, startPosition: Int) {
        // A negative value means "no explicit position", so no seek is made.
        if (startPosition >= 0) player.seek(startPosition)
    }
}
