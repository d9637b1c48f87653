/*
 * Holds the root of a settings section header and its title view, found once in bind so the
 * header's text is set through a field.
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
 * The binding of layout settings_header: the section header of the settings list: its title.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;

    public HeaderBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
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
    public static HeaderBinding bind(@NonNull View rootView) {
        int titleId = R.id.title;
        // The search covers only views below rootView; the assignment types the result, so a
        // non-TextView with this id throws ClassCastException.
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleId)));
        }
        // The cast throws ClassCastException if the header's root is not a LinearLayout.
        return new HeaderBinding((LinearLayout) rootView, title);
    }
}
