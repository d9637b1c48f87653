/*
 * Returned from a DisposableEffect so that, on disposal, onViewsChanged receives null for the
 * surface, subtitle and frame views.
 */
package app.ui.surface

import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.ui.SubtitleView

internal class DisposeCallback(
    private val onViewsChanged: (SurfaceView?, SubtitleView?, FrameLayout?) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        onViewsChanged(null, null, null)
    }
}
