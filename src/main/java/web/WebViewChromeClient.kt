package web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import activityhelper.ActivityHelper

/**
 * The chrome client of the web cards of a screen: a page's full-screen view (a video played full
 * screen) covers the hosting activity until the page leaves full screen.
 */
class WebViewChromeClient(private val activityHelper: ActivityHelper) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val decor = (activityHelper.context() as? Activity)?.window?.decorView as? ViewGroup
        if (customView != null || decor == null) {
            callback.onCustomViewHidden()
            return
        }
        decor.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        customView = view
        customViewCallback = callback
    }

    override fun onHideCustomView() {
        customView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
