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
}
