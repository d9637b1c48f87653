/*
 * Defines what a media player offers: drawing onto a surface or view, transport control through
 * start, pause, seek, stop and release, position and buffer queries, and RxJava streams for
 * states, progress, ads, errors, tracks and other events. A manifest or a thumbnail is loaded as a
 * Single result. Nested PlayerDefaults holds fixed source and DRM parameter maps, and a static
 * helper fills in default arguments for text-track preferences.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.View;

import app.player.api.PlayerListener;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.enums.EnumEntriesKt;
import quality.Bitrate;
import app.playback.QualityInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.enums.EnumEntries;

public interface Player2 {

    /**
     * Interface constant that points at the single PlayerDefaults instance.
     */
    PlayerDefaults DEFAULTS = PlayerDefaults.INSTANCE;

    void attachSurface(SurfaceHolder surfaceHolder);
    void attachView(View view);

    int getBitrate();
    int getBufferLevel();
    int getBufferedDuration(TimeUnit timeUnit);

    QualityInfo getAnalytics();
    List getAudioTracks();
    int getCurrentPosition();
    int getDuration();

    List getTextTracks();

    boolean isPlaying();

    Single loadManifest(int index);
    Single loadThumbnail(int position);
    Observable observeAds();
    Observable observeBuffering();
    Observable observeCues(Bitrate bitrate);
    Observable observeDurations();

    Observable observeErrors();
    Observable observeEvents();
    Observable observeMarkers(Bitrate bitrate);
    Observable observeProgress();
    Observable observeReady();
    Observable observeSeeks();
    Observable observeSegments();
    Observable observeStates();
    Observable observeSubtitles();
    Observable observeTracks();

    void pause();
    void release();

    void seekTo(int position);
    void seekToDefaultPosition();
    void setListener(PlayerListener playerListener);
    void setLooping(boolean looping);
    void setMuted(boolean muted);
    void setTextTrackSelectionPreferences(String language, Set roles, boolean forced);
    void setTrackPreferences(String language, Set roles);
    void setVolumeRange(float min, float max);
    void start();
    void stop();

    final class PlayerDefaults {
        public static final PlayerDefaults INSTANCE = new PlayerDefaults();
        /**
         * Read-only map of three string pairs; SOURCE_PROVIDER_PARAMS below repeats only its
         * SourceProvider entry and leaves out the two DRM keys.
         */
        public static final Map DRM_PARAMS = MapsKt.mapOf(
                TuplesKt.to("SourceProvider", "uplynk"),
                TuplesKt.to("DrmType", "widevine"),
                TuplesKt.to("DrmLicenseURL", "https://content.uplynk.com/wv")
        );
        public static final Map SOURCE_PROVIDER_PARAMS = MapsKt.mapOf(
                TuplesKt.to("SourceProvider", "uplynk")
        );
    }

    enum StreamFormat {
        DASH,
        HLS,
        PROGRESSIVE;

        /**
         * Built once from values() when the enum loads, so getEntries returns the same list on
         * every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    // Fills in the omitted arguments from the bits of defaultMask: an empty set and false.
    static void setTextTrackSelectionPreferences(Player2 player, String language, Set roles, boolean forced, int defaultMask, Object handle) {
        // A non-null handle is rejected, so callers must pass null for the defaults to be applied.
        if (handle != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTextTrackSelectionPreferences");
        }
        // The language argument is never defaulted. For example, mask 6 sets bits 2 and 4, so
        // roles becomes an empty set and forced becomes false; mask 2 empties roles but keeps the
        // given forced flag.
        player.setTextTrackSelectionPreferences(language, (defaultMask & 2) != 0 ? SetsKt.emptySet() : roles, (defaultMask & 4) != 0 ? false : forced);
    }
}
