/*
 * Binds a settings card's root to its two buttons, giving row code direct field access. bind looks
 * up the primary button first and the secondary one second, and builds the binding only when both
 * exist.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.widget.Button;

import settingsui.R;

/**
 * The binding of layout settings_button_link_item: a settings card with a primary and a secondary
 * button.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;

    public CardBinding(LinearLayout rootView, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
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
    public static CardBinding bind(@NonNull View rootView) {
        // id always holds the view being searched; since it is updated before the second lookup,
        // the message names primaryButton when that is absent and secondaryButton when only that
        // one is.
        int id = R.id.primaryButton;
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                // The cast throws ClassCastException if the card's root is not a LinearLayout.
                return new CardBinding((LinearLayout) rootView, primaryButton, secondaryButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
