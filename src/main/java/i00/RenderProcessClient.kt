package i00

import android.webkit.WebView
import androidx.webkit.WebViewRenderProcess
import androidx.webkit.WebViewRenderProcessClient
import courier.Courier
import errorevents.NonFatalExceptionEvent

/**
 * Watches a web card's render process: when it stops answering, the hang is reported on
 * [courier] and the process is ended, so that the card's render-process-gone handling takes over
 * instead of the page freezing the screen.
 */
class RenderProcessClient(private val courier: Courier) : WebViewRenderProcessClient() {

    override fun onRenderProcessUnresponsive(view: WebView, renderer: WebViewRenderProcess?) {
        courier.send(NonFatalExceptionEvent("A web card's render process is unresponsive.", IllegalStateException(view.url.orEmpty())))
        renderer?.terminate()
    }

    override fun onRenderProcessResponsive(view: WebView, renderer: WebViewRenderProcess?) {
    }
}
