package app.di.factory2

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

/**
 * What the extended player screen shows, read from its activity: the launch extras that
 * app.player.launch.PlayerIntents writes (same keys), the fragment manager, the saved state
 * registry and the activity as view model store owner.
 */
class ContentViewSource(
    private val fragmentActivity: FragmentActivity,
) {

    private fun extras() = fragmentActivity.intent?.extras

    /** The video title the launcher passed, or null when it had none. */
    fun title(): String? = extras()?.getString("ARGUMENT_VIDEO_TITLE")

    /** The byline of the container the video was opened from, or null. */
    fun subtitle(): String? = extras()?.getString("ARGUMENT_CONTAINER_BYLINE")

    /** Whether player sync was enabled by the launcher; false when the extra is missing. */
    fun isEnabled(): Boolean = extras()?.getBoolean("ARGUMENT_ENABLE_PLAYER_SYNC", false) ?: false

    /** The video id; "" when the activity was started without one. */
    fun provideId(): String = extras()?.getString("ARGUMENT_VIDEO_ID").orEmpty()

    /** The name of the PlaybackTrigger that started the playback; "" when missing. */
    fun provideString(): String = extras()?.getString("ARGUMENT_START_TYPE").orEmpty()

    /** The playlist the video plays from, or null when it was opened alone. */
    fun provideName(): String? = extras()?.getString("ARGUMENT_PLAYLIST_ID")

    /** The id of the container (section, article) the video was opened from, or null. */
    fun provideVersion(): String? = extras()?.getString("ARGUMENT_CONTAINER_ID")

    /** Whether the video was already playing inline in an article that goes full screen. */
    fun isPlaying(): Boolean = extras()?.getBoolean("ARGUMENT_ARTICLE_ENTERING_FULLSCREEN", false) ?: false

    /** Whether the launcher opened the player in playlist mode; false when the extra is missing. */
    fun provideFlag(): Boolean = extras()?.getBoolean("ARGUMENT_IS_IN_PLAYLIST_MODE", false) ?: false

    fun fragmentManager(): FragmentManager = fragmentActivity.supportFragmentManager

    fun provideSavedStateRegistry(): SavedStateRegistry = fragmentActivity.savedStateRegistry

    fun provideViewModelStoreOwner(): ViewModelStoreOwner = fragmentActivity
}
