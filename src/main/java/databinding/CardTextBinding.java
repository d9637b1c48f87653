/*
 * Holds the root of a single-text settings row and the text view under it, so the row's text is
 * set through a field rather than a lookup each time.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import settingsui.R;

/**
 * The binding of layout settings_authenticated_text_item: a settings text row (the signed-in account).
 */
public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView text;

    public CardTextBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        int textId = R.id.text;
        // Only views below rootView are searched; a null result fails here, at bind time, rather
        // than later when the text is first set.
        TextView text = ViewBindings.findChildViewById(rootView, textId);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textId)));
        }
        // The cast throws ClassCastException when the row's root is not a LinearLayout.
        return new CardTextBinding((LinearLayout) rootView, text);
    }
}
