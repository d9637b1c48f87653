/*
 * Turns the extended player's event sources into streams of ExtendedPlayerIntent: Android intents
 * carrying a video id, picture-in-picture changes, video, media-player and EPE events, and back
 * presses. Each public stream method takes a relay or subject, may filter it, and maps each event
 * through a private or companion mapper into one intent. Back presses also send a telemetry event
 * before they are mapped. The remaining methods build the initial load intent and the player's
 * effect handler.
 */
package app.di.factory2

import android.content.Intent
import courier.Courier
import app.di.AppComponent
import app.di.AppSessionComponent
import app.effects.ExtendedPlayerEffectHandler
import app.epe.EpeEvent
import app.epe.EpeEventRelay
import app.events4.BackEvent as BackPressed
import app.events4.EventPublisher
import app.events4.IntentEvent as IntentReceived
import app.events4.PictureInPictureModeChanged
import app.extendedplayer.mvi.ExtendedPlayerIntent
import app.extendedplayer.mvi.PlayNextReason
import activityhelper.ActivityHelper
import share.ShareHelper
import logging.Logging
import app.mediaplayer.MediaPlayerEvent
import app.mediaplayer.MediaPlayerEventRelay
import app.di4.InitialReconnectIntents
import app.di4.MviModule
import app.mvi.EffectHandler
import app.telemetry.BackPressedTelemetryEvent
import app.video.VideoEvent
import app.video.VideoEventRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.BehaviorSubject

class ExtendedPlayerIntents : MviModule(), InitialReconnectIntents {

    /**
     * Returns the given intent unchanged.
     */
    fun passInitialIntent(initialIntent: ExtendedPlayerIntent): ExtendedPlayerIntent {
        return initialIntent
    }

    /**
     * Turns incoming Android intents that carry a video id into MVI load intents.
     */
    fun intentStream(
        relay: EventPublisher,
    ): Observable<ExtendedPlayerIntent> =
        relay.observe(IntentReceived::class.java)
            .map(IntentReceived::intent)
            .filter { it.hasVideoIdExtra() }
            .map(::parseLoadIntent)

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so subscribing here
     * yields an intent for the current picture-in-picture state straight away, if one was emitted.
     */
    fun pictureInPictureStream(
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    ): Observable<ExtendedPlayerIntent> =
        pictureInPictureSubject
            .flatMap(::toPictureInPictureObservable)

    /**
     * Treats both a missing and an empty ARGUMENT_VIDEO_ID extra as absent, so intentStream drops
     * such intents and parseLoadIntent only sees a non-empty video id.
     */
    private fun Intent.hasVideoIdExtra(): Boolean =
        !getStringExtra("ARGUMENT_VIDEO_ID").isNullOrEmpty()

    /**
     * Reads launch extras into a LoadVideo intent; for example, VIDEO_ID "abc" with PLAYLIST_ID
     * "p1" gives playlistId "p1" and playFromPlaylist true, while no playlist extra gives "" and
     * false.
     */
    private fun parseLoadIntent(intent: Intent): ExtendedPlayerIntent {
        val videoId = intent.getStringExtra("ARGUMENT_VIDEO_ID").orEmpty()
        val playlistId = intent.getStringExtra("ARGUMENT_PLAYLIST_ID").orEmpty()
        // Without the extra, failFastOnError is false.
        val failOnError = intent.getBooleanExtra("ARGUMENT_FAIL_FAST_ON_ERROR", false)
        val fromPlaylist = playlistId.isNotEmpty()

        return ExtendedPlayerIntent.LoadVideo(
            videoId = videoId,
            playlistId = playlistId,
            playFromPlaylist = fromPlaylist,
            failFastOnError = failOnError
        )
    }

    /**
     * flatMap over a single-item Observable acts as a one-to-one map, carrying the picture-in-picture
     * state unchanged.
     */
    private fun toPictureInPictureObservable(
        it: PictureInPictureModeChanged,
    ): ObservableSource<out ExtendedPlayerIntent> =
        Observable.just(
            ExtendedPlayerIntent.PictureInPictureAction(it.pipState)
        )

    fun videoEventStream(
        videoEventRelay: VideoEventRelay,
    ): Observable<ExtendedPlayerIntent> =
        videoEventRelay.events()
            .map(::mapUnsupportedAction)


    /**
     * Events that pass filterCastEvent become PlayNext with reason VIDEO_COMPLETED;
     * mediaEventStream maps the events it keeps to SKIP_NEXT instead.
     */
    fun castEventStream(
        mediaPlayerEventRelay: MediaPlayerEventRelay,
        castSubcomponent: AppSessionComponent,
    ): Observable<ExtendedPlayerIntent> =
        mediaPlayerEventRelay.events()
            .filter { filterCastEvent(castSubcomponent, it) }
            .map(::playNextVideoAction)

    fun mediaEventStream(mediaPlayerEventRelay: MediaPlayerEventRelay): Observable<ExtendedPlayerIntent> =
        mediaPlayerEventRelay.events()
            .filter(::filterMediaEvent)
            .map(::skipNextEvent)


    fun epeEventStream(epeEventRelay: EpeEventRelay): Observable<ExtendedPlayerIntent> =
        epeEventRelay.events()
            .map(::toEpeAction)

    /**
     * The when is used as an expression with no else branch, so every EpeEvent case must be
     * listed; SkipNext and VideoCompleted are matched by equality and the others by type.
     */
    private fun toEpeAction(it: EpeEvent): ExtendedPlayerIntent =
        when (it) {
            is EpeEvent.SponsoredShow -> ExtendedPlayerIntent.SponsoredShow(sponsoredShowEvent = it.sponsoredShow)
            is EpeEvent.Error -> ExtendedPlayerIntent.PlayError(it.error)
            EpeEvent.SkipNext -> ExtendedPlayerIntent.PlayNext(PlayNextReason.SKIP_NEXT)
            EpeEvent.VideoCompleted -> ExtendedPlayerIntent.PlayNext(PlayNextReason.VIDEO_COMPLETED)
            is EpeEvent.LoadVideo -> ExtendedPlayerIntent.LoadVideo(videoId = it.videoId, playlistId = it.playlistId, playFromPlaylist = it.playlistId.isNotEmpty())
            is EpeEvent.Navigation -> ExtendedPlayerIntent.Navigate(it.destination)
            is EpeEvent.VideoRequest -> ExtendedPlayerIntent.RequestVideo(
                it.source,
                it.video,
                it.request
            )

            is EpeEvent.Start -> ExtendedPlayerIntent.Start(it.item)
            is EpeEvent.VolumeResumed -> ExtendedPlayerIntent.ResumeVolume(it.volume, it.muted)
        }

    fun backPressedStream(relay: EventPublisher): Observable<BackPressed> =
        relay.observe(BackPressed::class.java)

    /**
     * The telemetry event is sent in doOnNext, so it fires for every back press on each
     * subscription, before the NavigateBack intent is emitted.
     */
    fun backPressedActions(
        backPressedRelay: Observable<BackPressed>,
        courier: Courier,
    ): Observable<ExtendedPlayerIntent> =
        backPressedRelay
            .doOnNext { courier.send(BackPressedTelemetryEvent) }
            .map(::backPressedAction)

    /**
     * Wires the share helper, the app component's videoNavigator and the activity helper into the
     * player's effect handler.
     */
    fun createShareAction(navigatorSubcomponent: AppComponent, shareHelper: ShareHelper, activityHelper: ActivityHelper): EffectHandler =
        ExtendedPlayerEffectHandler(shareHelper, navigatorSubcomponent.videoNavigator, activityHelper)

    /**
     * Creates the initial load intent.
     */
    fun createLoadAction(videoId: String, playlistId: String?, sourceId: String?): ExtendedPlayerIntent {
        // A null playlistId becomes an empty string while sourceId stays nullable; for example,
        // ("v1", null, null) gives InitialLoad("v1", "", null).
        return ExtendedPlayerIntent.InitialLoad(videoId, playlistId.orEmpty(), sourceId)
    }

    companion object {
        /** No video event has a player intent: VideoEvent has no case that the player maps. */
        @JvmStatic
        fun mapUnsupportedAction(event: VideoEvent): ExtendedPlayerIntent =
            throw NoWhenBranchMatchedException()

        @JvmStatic
        fun skipNextEvent(event: MediaPlayerEvent): ExtendedPlayerIntent {
            // Both PlayNext mappers log the incoming event; this one emits SKIP_NEXT, while
            // playNextVideoAction emits VIDEO_COMPLETED.
            Logging.logger().debug("ExtendedPlayerMviIntent $event, play next video")
            return ExtendedPlayerIntent.PlayNext(PlayNextReason.SKIP_NEXT)
        }

        private fun playNextVideoAction(event: MediaPlayerEvent): ExtendedPlayerIntent {
            Logging.logger().debug("ExtendedPlayerMviIntent $event, play next video")
            return ExtendedPlayerIntent.PlayNext(PlayNextReason.VIDEO_COMPLETED)
        }

        /**
         * Ignores the event's contents; every back press maps to the same NavigateBack intent.
         */
        private fun backPressedAction(it: BackPressed): ExtendedPlayerIntent =
            ExtendedPlayerIntent.NavigateBack

        @JvmStatic
        fun filterMediaEvent(it: MediaPlayerEvent): Boolean =
            false

        @JvmStatic
        fun filterCastEvent(castSubcomponent: AppSessionComponent, it: MediaPlayerEvent): Boolean =
            false
    }
}
