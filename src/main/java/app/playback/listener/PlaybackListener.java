package app.playback.listener;

import playback.PlaybackTrigger;

/**
 * Callbacks for playback lifecycle changes, errors and mute state.
 */
public interface PlaybackListener {
    void onError(String str);

    void onPause();

    void onStart();

    void onStateChanged(PlaybackTrigger playbackTrigger);

    void onStop();

    void setMuted(boolean z);

    /** New content is about to load: what was tracked for the last one no longer holds. */
    void reset();

    /** What started the playback. */
    void setTrigger(PlaybackTrigger trigger);

    /** Where in the app the player plays (e.g. "immersive"). */
    void setLocation(String location);

    /** Whether the content is a live stream. */
    void setLive(boolean live);

    /** The user acted on the player (retry, returning to its view). */
    void onUserAction();

    /** The player moved on to other content by itself. */
    void onContentChanged();
}
