/*
 * Weak reference to a WebView; get() returns null once it is garbage-collected.
 */
package app.ui.refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
