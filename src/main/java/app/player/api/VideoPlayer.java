package app.player.api;

import android.view.SurfaceHolder;
import android.view.View;

import app.ads.AdsManager;

import audio.AudioFocusMode;

import config.PlaybackConfig;

import errors.ErrorSeverity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.evtetec.media.common.error.MediaException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import quality.Bitrate;

import sources.AdsSource;

import app.player.state.PlaybackState2;

import thumbnail.ThumbnailManager;

public interface VideoPlayer {

    /**
     * Companion points to the shared Defaults instance, which declares no members.
     */
    Defaults Companion = Defaults.INSTANCE;

    final class Defaults {

        public static final Defaults INSTANCE = new Defaults();
    }

    /**
     * Default-argument bridges: each set bit marks an omitted argument that gets its default; a
     * non-null last argument throws.
     */
    static Observable streamQualityObservable$default(VideoPlayer videoPlayer, Bitrate bitrate, int i, Object s) {
        if (s != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: streamQualityObservable");
        }
        // Bit 1 means bitrate was omitted, so Bitrate.KBPS is used.
        if ((i & 1) != 0) {
            bitrate = Bitrate.KBPS;
        }
        return videoPlayer.streamQualityObservable(bitrate);
    }

    static Observable positionUpdatedObservable$default(VideoPlayer videoPlayer, long j, TimeUnit timeUnit, int i, Object s) {
        if (s == null) {
            // If both are omitted the interval becomes 200 milliseconds; bit 1 sets the amount and
            // bit 2 sets the unit.
            if ((i & 1) != 0) {
                j = 200L;
            }
            if ((i & 2) != 0) {
                timeUnit = TimeUnit.MILLISECONDS;
            }
            return videoPlayer.positionUpdatedObservable(j, timeUnit);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: positionUpdatedObservable");
    }

    static void seekStarted$default(VideoPlayer videoPlayer, int time, boolean accurate, int mode, Object seek) {
        if (seek == null) {
            if ((mode & 1) != 0) {
                // An omitted time becomes the current position in milliseconds, read when the call
                // is made; an omitted accurate becomes false.
                time = currentPosition$default(videoPlayer, null, 1, null);
            }
            if ((mode & 2) != 0) {
                accurate = false;
            }
            videoPlayer.seekStarted(time, accurate);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: seekStarted");
    }

    static int currentPosition$default(VideoPlayer videoPlayer, TimeUnit timeUnit, int i, Object s) {
        if (s == null) {
            if ((i & 1) != 0) {
                timeUnit = TimeUnit.MILLISECONDS;
            }
            return videoPlayer.currentPosition(timeUnit);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: currentPosition");
    }

    static Observable errorObservable$default(VideoPlayer videoPlayer, ErrorSeverity severity, int position, Object playAudio) {
        if (playAudio != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: errorObservable");
        }
        // Bit 1 means severity was omitted, so ErrorSeverity.FAILURE is used.
        if ((position & 1) != 0) {
            severity = ErrorSeverity.FAILURE;
        }
        return videoPlayer.errorObservable(severity);
    }

    boolean isPlaying();

    boolean isMuted();

    boolean isReady();

    /**
     * stop() does nothing unless overridden, whereas pause() and release() must be implemented.
     */
    default void stop() {}

    void reset();

    AdsManager getAdsManager();

    PlaybackConfig getPlaybackConfig();

    PlaybackState2 getPlaybackState();

    Observable positionUpdatedObservable(long interval, TimeUnit unit);

    Observable eventObservable();

    Observable statusObservable();

    Observable progressObservable();

    Observable updateObservable();

    ThumbnailManager getThumbnailManager();

    /**
     * Returns an int in the given unit; the bridges above always request milliseconds.
     */
    int currentPosition(TimeUnit timeUnit);

    Completable changeState(int state);

    Observable streamQualityObservable(Bitrate ignoreCache);

    Observable positionObservable();

    Observable<PlaybackState2> playbackStateObservable();

    void setGroupEnabled(boolean group);

    void setDirection(int direction);

    void setStartPosition(int start);

    void seekStarted(int startTime, boolean effect);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    void setOverlayView(View overlayView);

    void saveState(Map outState);

    void setVolume2(int volume);

    Single requestSize(int size);

    void start();

    void setTransitionFromCurrentPosition(boolean transitionFromCurrentPosition);

    int getDuration();

    void setPlaying(boolean isPlaying);

    void pause();

    /** Prepares the media from startPosition (ms); emits this player once it is ready. */
    Single<VideoPlayer> prepare(int startPosition);

    /** Seeks to position (ms). */
    void seekTo(int position);

    /** Seeks to position (ms); completes once the player has got there. */
    Completable seekAsync(int position);

    void release();

    Observable errorObservable(ErrorSeverity severity);

    void setRepeatMode(AudioFocusMode mode);

    AdsSource getAdsSource();

    void setIntensity(float intensity, float amount);

    List getQueue();

    /** Where playback stands (the playback state under the name the player features read). */
    default PlaybackState2 getState() {
        return getPlaybackState();
    }

    /** The playback state as it changes. */
    default Observable<PlaybackState2> stateChanges() {
        return playbackStateObservable();
    }

    /** The position (ms), every interval. */
    @SuppressWarnings("unchecked")
    default Observable<Integer> positionTicks(long interval, TimeUnit unit) {
        return positionUpdatedObservable(interval, unit);
    }

    /** The failures that stop playback. */
    @SuppressWarnings("unchecked")
    default Observable<MediaException> errorObservable() {
        return errorObservable(ErrorSeverity.FAILURE);
    }

    /** Seeks to position (ms), in place. */
    default void seekToPosition(int position) {
        seekTo(position);
    }

    /** Seeks to position (ms). */
    default void seek(int position) {
        seekTo(position);
    }

    /** The title of what plays, each time it changes (e.g. the next show of a live stream). */
    Observable<String> titleChanges();

    /** The id of what plays, each time it changes. */
    Observable<String> contentIdChanges();

    /** Emits each time the content played to its end. */
    Observable<Object> playerChanges();

    /** The video's size (width, height) in pixels, each time it changes. */
    Observable<kotlin.Pair<Integer, Integer>> videoSizeChanges();

    /** What is played: which controls it gets and whether it is live. */
    PlayerInfo getInfo();

    void setMuted(boolean muted);

    void setSoundEnabled(boolean enabled);

    /** Adds these entries to the metadata the player reports with (e.g. "playerLocation"). */
    void updateMetadata(Map<String, ?> metadata);

    /** Moves the playing ad to position (ms). */
    void setAdPosition(int position);

    /** The listener told of the player's lifecycle (start, pause, stop, errors); null removes it. */
    void setListener(app.playback.listener.PlaybackListener listener);

    /** The plugin listener told of every playback event; null removes it. */
    void setEventListener(app.playback.events.PlaybackListener listener);
}
