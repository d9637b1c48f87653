package uk

import android.net.Uri
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import courier.Courier
import errorevents.NonFatalExceptionEvent

/** [uri] with each of [params] added as a query parameter. */
fun appendParams(uri: Uri, params: Map<String, String>): Uri =
    params.entries.fold(uri.buildUpon()) { builder, (key, value) -> builder.appendQueryParameter(key, value) }.build()

/**
 * The page's render process is gone (it crashed or the system killed it): this view can't draw
 * again, so it is taken off the screen and destroyed, and the loss is reported on [courier].
 * Returns true: the app handled it and keeps running.
 */
fun WebView.handleRenderProcessGone(detail: RenderProcessGoneDetail, courier: Courier): Boolean {
    val cause = if (detail.didCrash()) "crashed" else "was stopped by the system"
    courier.send(NonFatalExceptionEvent("A web card's render process $cause.", IllegalStateException(url.orEmpty())))
    (parent as? ViewGroup)?.removeView(this)
    destroy()
    return true
}
