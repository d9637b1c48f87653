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

    fun fragmentManager(): FragmentManager = fragmentActivity.supportFragmentManager

    fun provideSavedStateRegistry(): SavedStateRegistry = fragmentActivity.savedStateRegistry

    fun provideViewModelStoreOwner(): ViewModelStoreOwner = fragmentActivity
}
