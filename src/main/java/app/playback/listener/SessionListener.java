/*
 * Callbacks for a session: an event carrying a sticky reason, and readiness.
 */
package app.playback.listener;

import app.player.sticky.StickyReason;

public interface SessionListener {
    void onEvent(StickyReason stickyReason);

    void onReady();
}
