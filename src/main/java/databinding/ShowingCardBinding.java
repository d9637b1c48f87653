/*
 * Wraps the search-result header layout: bind finds its text view by id below the given root,
 * stops with the named error when that view is absent, and pairs it with the root cast to a
 * FrameLayout. getRoot returns that same root.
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
 * The binding of layout card_search_result: the "Showing: ..." line above search results.
 */
public final class ShowingCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView showingText;

    public ShowingCardBinding(FrameLayout rootView, TextView showingText) {
        this.rootView = rootView;
        this.showingText = showingText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming showingText when it is missing.
     */
    @NonNull
    public static ShowingCardBinding bind(@NonNull View rootView) {
        int id = R.id.showingText;
        // Only the root's subtree is searched, so the view must come from this inflated layout and
        // not from a sibling card.
        TextView showingText = ViewBindings.findChildViewById(rootView, id);
        if (showingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ShowingCardBinding((FrameLayout) rootView, showingText);
    }
}
