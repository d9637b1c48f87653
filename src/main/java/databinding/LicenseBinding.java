/*
 * Binds a licence row's root to its title and chevron, so row code reaches both through fields.
 * bind checks the title first and the chevron second, each under its own id variable, and the
 * error names whichever lookup failed.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import settingsui.R;

/**
 * The binding of layout settings_software_license_item: a software licence row: title and the chevron.
 */
public final class LicenseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView chevron;

    public LicenseBinding(LinearLayout rootView, TextView title, ImageView chevron) {
        this.rootView = rootView;
        this.title = title;
        this.chevron = chevron;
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
    public static LicenseBinding bind(@NonNull View rootView) {
        int titleId = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleId)));
        }
        // Reached only after the title was found, so a layout lacking both views reports the title
        // and never searches for the chevron.
        int chevronId = R.id.chevron;
        ImageView chevron = ViewBindings.findChildViewById(rootView, chevronId);
        if (chevron == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(chevronId)));
        }
        // Both views exist here; the cast throws ClassCastException when the root is not a
        // LinearLayout.
        return new LicenseBinding((LinearLayout) rootView, title, chevron);
    }
}
