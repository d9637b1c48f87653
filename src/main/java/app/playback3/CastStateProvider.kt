/*
 * Reports Google Cast session state. The synchronous queries read the shared CastContext on each
 * call, while observeCastState uses the CastContext Maybe given at construction. The queries
 * return null, false or an empty name when the shared context or its current session is absent.
 * The observable keeps a state listener registered only while subscribed.
 */
package app.playback3

import app.cast.NetworkConnectivity
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class CastStateProvider(
    private val castContext: Maybe<CastContext>
) : NetworkConnectivity {

    override fun isRemotePlaying(): Boolean? {
        return CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected
    }

    /**
     * Null means there is no session or remote media client to ask; true needs both an active
     * media session and loaded media info.
     */
    override fun isMediaLoaded(): Boolean? {
        val session = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        return if (session != null) {
            val remoteMediaClient = session.remoteMediaClient
            if (remoteMediaClient != null) {
                remoteMediaClient.hasMediaSession() && remoteMediaClient.mediaInfo != null
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getDeviceName(): String {
        return CastContext.getSharedInstance()
            ?.sessionManager
            ?.currentCastSession
            ?.castDevice
            ?.friendlyName ?: ""
    }

    override fun getMediaTitle(): String? {
        val session = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        return if (session != null) {
            val remoteMediaClient = session.remoteMediaClient
            remoteMediaClient
                ?.mediaInfo
                ?.metadata
                ?.getString(MediaMetadata.KEY_TITLE)
        } else {
            null
        }
    }

    /**
     * If the construction-time Maybe is empty, the stream emits a single false and completes;
     * otherwise it emits on each listener callback.
     */
    override fun observeCastState(): Observable<Boolean> {
        return castContext
            .flatMapObservable { ctx: CastContext ->
                Observable.create<Boolean> { emitter ->
                    val listener = createCastStateListener(emitter)
                    ctx.addCastStateListener(listener)
                    // Removing the listener on dispose stops the context from holding the emitter
                    // after unsubscription.
                    emitter.setCancellable {
                        ctx.removeCastStateListener(listener)
                    }
                }
            }
            .defaultIfEmpty(false)
    }

    override fun isConnected(): Boolean {
        return CastContext.getSharedInstance()?.castState == CastState.CONNECTED
    }

    /**
     * Only NOT_CONNECTED and CONNECTED emit; any other cast state, such as connecting, produces
     * nothing.
     */
    private fun createCastStateListener(emitter: ObservableEmitter<Boolean>): CastStateListener {
        return CastStateListener { castState ->
            when (castState) {
                CastState.NOT_CONNECTED -> emitter.onNext(false)
                CastState.CONNECTED -> emitter.onNext(true)
            }
        }
    }
}
