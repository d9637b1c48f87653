package app.ui.surface

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.SubtitleView

/**
 * Creates a [SurfaceView] to render the video content as would be done in a view-based implementation of the video player.
 *
 * @param onViewsChanged Callback to retrieve the instantiated views once they're created and, if enabled, null views on dispose.
 */
@Composable
fun PlayerSurface(
    onViewsChanged: (SurfaceView?, SubtitleView?, FrameLayout?) -> Unit,
    modifier: Modifier = Modifier,
    configuration: PlayerSurfaceConfiguration = PlayerSurfaceConfiguration(),
    /**
     * invokes [onViewsChanged] with null views when this composable leaves the composition.
     */
    withDisposeCallback: Boolean = true,
) {
    // factory runs once per view instance. update runs on recomposition, so later changes to crop
    // or ratio apply, but changes to the create flags do not.
    AndroidView(
        factory = {
            createLayout(
                configuration = configuration,
                onViewsChanged = onViewsChanged,
                context = it
            )
        },
        modifier = modifier,
        update = {
            updateLayout(
                configuration = configuration,
                layout = it
            )
        }
    )

    if (withDisposeCallback) {
        // The Unit key never restarts the effect, so dispose calls the onViewsChanged captured on
        // first composition.
        DisposableEffect(Unit) {
            createDisposableEffect(
                onViewsChanged = onViewsChanged,
                scope = this
            )
        }
    }
}

/**
 * Creates a layout, which we use to embed media3 into compose. This does not do anything like setting data-sources etc. on the
 * player or start any playback. It just is used to prepare the views used.
 */
private fun createLayout(
    configuration: PlayerSurfaceConfiguration,
    onViewsChanged: (SurfaceView?, SubtitleView?, FrameLayout?) -> Unit,
    context: Context,
) = AspectRatioFrameLayout(context).also { layout ->
    layout.applyResizeAndRatio(
        enableCrop = configuration.enableCrop,
        ratio = configuration.aspectRatio,
    )
    layout.notifyViewsChanged(
        onViewsChanged = onViewsChanged,
        configuration = configuration
    )
}

private fun updateLayout(
    configuration: PlayerSurfaceConfiguration,
    layout: AspectRatioFrameLayout
) {
    layout.applyResizeAndRatio(
        enableCrop = configuration.enableCrop,
        ratio = configuration.aspectRatio,
    )
}

/**
 * Creates a [DisposeCallback], which calls [onViewsChanged] with null views when it's disposed.
 */
private fun createDisposableEffect(
    onViewsChanged: (SurfaceView?, SubtitleView?, FrameLayout?) -> Unit,
    scope: DisposableEffectScope,
) = DisposeCallback(onViewsChanged)

/**
 * Returns null when disabled, so callers get no ad container.
 */
private fun AspectRatioFrameLayout.addFrameLayout(
    createAdViewGroup: Boolean,
) = if (createAdViewGroup) FrameLayout(context).also { frameLayout ->
    addView(
        frameLayout,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )
} else null

/**
 * A SubtitleView is always created and passed on, but it is attached only when createSubtitleView
 * is true.
 */
private fun AspectRatioFrameLayout.addSubtitleView(
    createSubtitleView: Boolean,
) = SubtitleView(context).also { subtitleView ->
    if (createSubtitleView) {
        addView(
            subtitleView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
}

private fun AspectRatioFrameLayout.addSurfaceView() = SurfaceView(context).also { surfaceView ->
    addView(
        surfaceView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )
}

private fun AspectRatioFrameLayout.notifyViewsChanged(
    onViewsChanged: (SurfaceView?, SubtitleView?, FrameLayout?) -> Unit,
    configuration: PlayerSurfaceConfiguration,
) {
    applyResizeAndRatio(
        enableCrop = configuration.enableCrop,
        ratio = configuration.aspectRatio,
    )
    // Arguments are evaluated left to right, so children are added as surface, then subtitles,
    // then the ad frame. Later children draw on top in a FrameLayout, so ads cover subtitles and
    // subtitles cover video.
    onViewsChanged(
        addSurfaceView(),
        addSubtitleView(configuration.createSubtitleView),
        addFrameLayout(configuration.createAdViewGroup),
    )
}

private fun AspectRatioFrameLayout.applyResizeAndRatio(
    enableCrop: Boolean,
    ratio: Float,
) {
    // ZOOM fills the frame and crops the overflow. FIT keeps the whole picture and leaves bars.
    resizeMode = if (enableCrop) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
    // The default ratio is 16/9, about 1.778, so a 1600-pixel-wide frame gets 900 pixels of
    // height.
    setAspectRatio(ratio)
}
