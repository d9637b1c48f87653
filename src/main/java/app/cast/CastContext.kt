package app.cast

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Observable

/**
 * Loads the Cast framework's shared context (the first call creates it) and emits it once,
 * then completes. Fails when the framework can't start (no Play services, no options provider
 * in the manifest).
 */
fun castContext(context: Context): Observable<CastContext> =
    Observable.create { emitter ->
        CastContext.getSharedInstance(context.applicationContext, ContextCompat.getMainExecutor(context))
            .addOnSuccessListener { castContext ->
                emitter.onNext(castContext)
                emitter.onComplete()
            }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
