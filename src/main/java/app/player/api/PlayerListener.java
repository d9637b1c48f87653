/*
 * Callback with one method, which receives the VideoPlayer that the change concerns.
 */
package app.player.api;

public interface PlayerListener {

    void onPlayerChanged(VideoPlayer player);
}
