package a1

import app.cards2.ComponentData
import app.layout.ComponentEvent
import app.mvi.ViewState
import playback.PlaybackTrigger

/**
 * What the extended player shows: the video [videoId] (of playlist [playlistId]) started by
 * [startType], the quality chosen for it, and once loaded its extended [layout] with the
 * components of each of its sections' feeds ([feeds], in the layout's section order).
 */
data class ExtendedPlayerViewState(
    val videoId: String,
    val playlistId: String?,
    val autoPlayMode: Boolean,
    val targetQualityLevel: String?,
    val selectedQualityId: Source,
    val startType: PlaybackTrigger,
    val loading: Boolean = true,
    val layout: ComponentEvent? = null,
    val feeds: List<List<ComponentData>> = emptyList(),
    val error: Throwable? = null,
) : ViewState {

    /** The stream quality the viewer chose; [Default] lets the player choose. */
    sealed interface Source {
        data object Default : Source
    }
}
