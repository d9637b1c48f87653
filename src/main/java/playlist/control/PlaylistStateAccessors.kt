/*
 * Reads and rewrites the PlaylistViewState stored under "base.playlistControl"; the read casts, so
 * an entry of another type throws ClassCastException.
 */
package playlist.control

import viewstate.PlayerViewState

fun PlayerViewState.getPlaylistState() = get("base.playlistControl") as PlaylistViewState

fun PlayerViewState.updatePlaylistState(modifier: (PlaylistViewState) -> PlaylistViewState) = update("base.playlistControl", modifier)
