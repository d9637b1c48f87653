/*
 * Binds a settings toggle row: bind finds the title text and the SwitchCompat below the root, one
 * after the other, and throws on the first one missing. It keeps both views with the root cast to
 * a LinearLayout, which getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import settingsui.R;

/**
 * The binding of layout settings_toggle_item: a settings toggle row: its title and switch.
 */
public final class ToggleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final SwitchCompat toggle;

    public ToggleBinding(LinearLayout rootView, TextView title, SwitchCompat toggle) {
        this.rootView = rootView;
        this.title = title;
        this.toggle = toggle;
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
    public static ToggleBinding bind(@NonNull View rootView) {
        int titleId = R.id.title;
        // The title is checked first, so when both views are missing the error names the title,
        // not the toggle.
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleId)));
        }
        int toggleId = R.id.toggle;
        // The found view is assigned straight to a SwitchCompat, so a view of another class under
        // this id fails here with ClassCastException.
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, toggleId);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(toggleId)));
        }
        return new ToggleBinding((LinearLayout) rootView, title, toggle);
    }
}
