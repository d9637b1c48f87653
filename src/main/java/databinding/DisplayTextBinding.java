/*
 * Binds a text-only settings row's root to its top spacer and its text, so row code can size or
 * hide the spacer and set the text directly. bind finds the spacer before the text and stops at
 * the first one absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import settingsui.R;

/**
 * The binding of layout settings_display_text_item: a text-only settings row: the space above it
 * and its text.
 */
public final class DisplayTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Space spacing;
    @NonNull
    public final TextView text;

    public DisplayTextBinding(LinearLayout rootView, Space spacing, TextView text) {
        this.rootView = rootView;
        this.spacing = spacing;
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
    public static DisplayTextBinding bind(@NonNull View rootView) {
        // id is reassigned before the text lookup: if spacing exists but text does not, id already
        // holds R.id.text, so that is the name reported.
        int id = R.id.spacing;
        Space spacing = ViewBindings.findChildViewById(rootView, id);
        if (spacing != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // Reached only when both views were found; the cast throws ClassCastException if
                // the root is not a LinearLayout.
                return new DisplayTextBinding((LinearLayout) rootView, spacing, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
