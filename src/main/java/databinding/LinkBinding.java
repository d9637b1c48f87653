/*
 * Binds a settings link row's root to its title, subtitle and chevron, so the row is filled
 * through fields. bind searches the three in that order, each with its own id, and throws at the
 * first one absent without looking further.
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
 * The binding of layout settings_link_item: a settings link row: title, subtitle and the chevron.
 */
public final class LinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView chevron;

    public LinkBinding(LinearLayout rootView, TextView title, TextView subtitle, ImageView chevron) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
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
    public static LinkBinding bind(@NonNull View rootView) {
        // Each lookup throws at once when it fails: a layout with a title and a chevron but no
        // subtitle fails naming subtitle, and the chevron is never searched.
        int titleId = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleId)));
        }
        int subtitleId = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(subtitleId)));
        }
        // Reached only when title and subtitle were both found.
        int chevronId = R.id.chevron;
        ImageView chevron = ViewBindings.findChildViewById(rootView, chevronId);
        if (chevron == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(chevronId)));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new LinkBinding((LinearLayout) rootView, title, subtitle, chevron);
    }
}
