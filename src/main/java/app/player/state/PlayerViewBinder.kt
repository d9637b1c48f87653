/*
 * Binds a player to the surface, overlay and ads views passed to bindViews, holding views and
 * player only through weak references. Each player change or rebind hands the player the current
 * holder, overlay and ads container, then tells the host SurfaceAttached or SurfaceDetached. A
 * layout listener on the surface reports its global visible bounds. attach must run before
 * anything that sends to the host, because parent is lateinit.
 */
package app.player.state

import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.player.api.PlayerListener
import app.player.api.VideoPlayer
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.ComponentHost
import component.PlayerComponent
import controls.PlayerReleased
import java.lang.ref.WeakReference

class PlayerViewBinder : PlayerComponent, PlayerListener {

    private lateinit var parent: ComponentHost
    private var surfaceView: WeakReference<SurfaceView>? = null
    private var overlayView: WeakReference<View>? = null
    private var adsContainer: WeakReference<ViewGroup>? = null
    private var mediaPlayer: WeakReference<VideoPlayer>? = null

    private fun <T : Any> weakRef(value: T?): WeakReference<T>? {
        return if (value != null) WeakReference<T>(value) else null
    }

    fun bindViews(view: SurfaceView?, overlay: View?, ads: ViewGroup?) {
        // The listener is taken off the old surface first, so a replaced view stops reporting
        // bounds.
        this.surfaceView?.get()?.removeOnLayoutChangeListener(layoutListener)
        this.surfaceView = weakRef(view)
        this.overlayView = weakRef(overlay)
        this.adsContainer = weakRef(ads)

        // If a player is already known, the new views are pushed to it at once; a null surface
        // passes a null holder and yields SurfaceDetached.
        this.mediaPlayer?.get()?.let(this::onPlayerChanged)
        view?.addOnLayoutChangeListener(layoutListener)
    }

    override fun attach(parent: ComponentHost) {
        this.parent = parent
    }

    override fun detach() {
        this.surfaceView?.get()?.removeOnLayoutChangeListener(layoutListener)
        this.surfaceView = null
        this.overlayView = null
        this.adsContainer = null
        this.mediaPlayer = null
    }

    override fun onPlayerChanged(mediaPlayer: VideoPlayer) {
        this.mediaPlayer = WeakReference(mediaPlayer)
        val holder = surfaceView?.get()?.holder
        mediaPlayer.setSurfaceHolder(holder)
        mediaPlayer.setOverlayView(overlayView?.get())
        val adsView = adsContainer?.get()
        mediaPlayer.getAdsManager()?.setAdsContainer(adsView)
        val event = if (holder != null) {
            PlayerEvents.SurfaceAttached(mediaPlayer)
        } else {
            PlayerEvents.SurfaceDetached
        }
        parent.send(event)
    }

    override fun onEvent(event: StickyTag) {
        when (event) {
            is PlayerReleased -> {
                // Dropping the released player stops a later bindViews from pushing views to it.
                mediaPlayer?.clear()
                parent.send(PlayerEvents.SurfaceDetached)
            }
        }
    }

    private val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            val rect = Rect()
            v.getGlobalVisibleRect(rect)
            parent.send(PlayerEvents.ViewBounds(rect.left, rect.top, rect.right, rect.bottom))
        }
    }
}
