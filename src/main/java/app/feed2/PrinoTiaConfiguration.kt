/*
 * Feed settings held in a data class of vals, each with a default, so callers set only what they
 * change. @JvmOverloads generates Java constructors that drop trailing defaulted arguments, so
 * Java callers can omit them too. The nested types list the allowed values for content width, app
 * bar and container height, plus the empty-state overrides.
 */
package app.feed2

import androidx.annotation.DrawableRes
import scroll.ScrollListener

data class PrinoTiaConfiguration @JvmOverloads constructor(
    val contentWidth: ContentWidth = ContentWidth.NoOverrides,
    val appBarState: AppBarState = AppBarState.HIDE_TOOLBAR,
    val componentContainerState: ComponentContainerState = ComponentContainerState.MATCH_HEIGHT,
    val toastOnTopMostCoordinatorLayout: Boolean = false,
    val visibilityScrollListener: ScrollListener? = null,
    val disableItemAnimator: Boolean = false,
    val playbackPersonalization: Boolean = false,
    val swipeToRefreshEnabled: Boolean = false,
    val useSmoothScroll: Boolean = true,
    val showSortLabelDivider: Boolean = false,
    val scrollToTopOnContentRefresh: Boolean = false,
    val useSelectableText: Boolean = false,
    val forceDarkTheme: Boolean? = null,
    val synchronousPersonalizationAndContentResolution: Boolean = true,
    // The feed shows its cards as headlines only, and plays the videos of its watch cards.
    val headlineOnly: Boolean = false,
    val watchVideosEnabled: Boolean = false,
) {

    enum class ComponentContainerState {
        MATCH_HEIGHT,
        WRAP_HEIGHT;
    }

    enum class AppBarState {
        HIDE_TOOLBAR,
        SHOW_TOOLBAR,
        APPBAR_GONE
    }

    data class EmptyFeedConfigurationOverrides(
        val title: String? = null,
        val subtitle: String? = null,
        @DrawableRes
        val icon: Int? = null,
        val showFilterViewOnEmptyState: Boolean = false
    )

    /**
     * NoOverrides is a single shared object, and MaxWidth carries its limit as a plain Int with no
     * unit enforced here.
     */
    sealed class ContentWidth {
        data object NoOverrides : ContentWidth()
        data class MaxWidth(val maxWidth: Int) : ContentWidth()
    }
}
