/*
 * Binds the inline web card layout: bind looks up the web view and then the progress bar under the
 * given root, and wraps them with the root in one holder whose getRoot hands back the card. A
 * missing child stops the lookup and throws, naming that child.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import webview.R;

/**
 * The inline web card (layout component_inline_webview): the card container, its web view and
 * the progress bar shown while the page loads.
 */
public final class CondensedCardStyles implements ViewBinding {
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;

    @Override
    @NonNull
    public CardView getRoot() {
        return this.cardContainer;
    }

    public CondensedCardStyles(CardView cardContainer, WebView webView, ProgressBar progressBar) {
        this.cardContainer = cardContainer;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public static CondensedCardStyles bind(View view) {
        // viewId always holds the id last looked up, so the message below names the child that
        // failed: with the web view found and no progress bar, it names progressBar.
        int viewId = R.id.webView;
        WebView webView = (WebView) ViewBindings.findChildViewById(view, viewId);
        if (webView != null) {
            viewId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
            if (progressBar != null) {
                // The root itself is cast, so a root that isn't a CardView throws
                // ClassCastException here.
                return new CondensedCardStyles((CardView) view, webView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
