/*
 * Tears down one player binding when its Compose DisposableEffect ends. dispose logs the event and
 * may save the playback state. It then clears the session-store flag for logTag and sends
 * StickyIdle when autoplay is off. Last, it disposes the gathered Rx subscriptions and disables
 * the orientation listener for inline items. The save step depends on the orientation state read
 * at dispose time.
 */
package video.compose.binder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import app.cards2.ComponentData as CardComponentData
import app.ui.common.CodeRanges
import app.player.sticky.StickyIdle
import io.reactivex.disposables.CompositeDisposable
import component.ComponentHost as PlayerViewModel
import params.VideoPlayerParams as VideoComponentParams

class PlayerDisposableEffect(
    private val binder: BaseComponentBinder,
    private val logTag: String,
    private val bindingId: Int,
    private val item: CardComponentData,
    private val params: VideoComponentParams,
    private val viewModel: PlayerViewModel,
    private val compositeDisposable: CompositeDisposable,
    private val orientation: MutableIntState) : DisposableEffectResult {
    override fun dispose() {
        binder.logEvent("onDispose", logTag, "")
        // Keep the playback state only while the orientation still matches this binding
        if (CodeRanges.isValidCombination(orientation.intValue, bindingId)) {
            // Only binders that are not ComponentBinder save here, and only for playable items,
            // keyed by the view model's current content id.
            if (binder !is ComponentBinder) {
                if (binder.isPlayable(item)) {
                    binder.savePlaybackState(item, binder.getSessionStore(), params,
                        viewModel.currentContentId(), viewModel)
                }
            }
        }
        // The logTag entry is reset to false whatever happened in the save step above.
        binder.getSessionStore().set(logTag, false)
        // When autoplay is disabled the view model is sent StickyIdle; when it is enabled no
        // sticky message is sent.
        if (!binder.getAutoPlaySettings().isEnabled) {
            viewModel.send(StickyIdle.INSTANCE)
        }
        // Disposing the CompositeDisposable ends every subscription added to it. Anything added to
        // it later is disposed at once.
        compositeDisposable.dispose()
        // The listener is looked up twice. It is disabled only when it exists and the item's block
        // id has inline enabled.
        if (binder.isInlineEnabled(item.block.id) && binder.getOrientationListener() != null) {
            binder.getOrientationListener()?.disable()
        }
    }
}
