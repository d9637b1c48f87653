/*
 * Wraps the root of an article byline layout and the one text view under it, checked once in bind
 * so later code reads the field directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * The binding of layout component_byline: the byline of an article.
 */
public final class BylineCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView byline;

    public BylineCardBinding(FrameLayout rootView, TextView byline) {
        this.rootView = rootView;
        this.byline = byline;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming byline when it is missing.
     */
    @NonNull
    public static BylineCardBinding bind(@NonNull View rootView) {
        int id = R.id.byline;
        // findChildViewById searches only below rootView and skips rootView itself, so an id
        // placed on the root does not count as found.
        TextView byline = ViewBindings.findChildViewById(rootView, id);
        if (byline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException when the root is not a FrameLayout; no parent or
        // inflater is involved, as the view is already inflated.
        return new BylineCardBinding((FrameLayout) rootView, byline);
    }
}
