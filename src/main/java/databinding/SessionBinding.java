/*
 * Holds the views of one inflated dek layout: bind looks up the text view below the root by its
 * id, checks that it is there, and keeps it with the root cast to a FrameLayout. getRoot hands
 * back that same root for adding to a parent.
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
 * The binding of layout component_dek: a dek's one line of text.
 */
public final class SessionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView firstText;

    public SessionBinding(FrameLayout rootView, TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming firstText when it is missing.
     */
    @NonNull
    public static SessionBinding bind(@NonNull View rootView) {
        int id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast fails with ClassCastException when the layout's root is not a FrameLayout.
        return new SessionBinding((FrameLayout) rootView, firstText);
    }
}
