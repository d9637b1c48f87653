/*
 * Collects the five text views of the settings contact card. bind walks their ids in a fixed
 * order, looks each one up below the root and fails on the first one absent. It then passes the
 * found views to the constructor by position, and getRoot returns the root as a LinearLayout.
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
 * The binding of layout settings_contact_support: the contact card of the settings: its title, the
 * phone's title, the support link, the support title and the support e-mail.
 */
public final class SupportLinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView phoneTitle;
    @NonNull
    public final TextView supportLink;
    @NonNull
    public final TextView supportTitle;
    @NonNull
    public final TextView supportEmail;

    public SupportLinkBinding(LinearLayout rootView, TextView title, TextView phoneTitle, TextView supportLink,
            TextView supportTitle, TextView supportEmail) {
        this.rootView = rootView;
        this.title = title;
        this.phoneTitle = phoneTitle;
        this.supportLink = supportLink;
        this.supportTitle = supportTitle;
        this.supportEmail = supportEmail;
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
    public static SupportLinkBinding bind(@NonNull View rootView) {
        // The order of these ids must match the constructor's parameters, because views[i] is
        // passed by index: views[2] becomes supportLink.
        int[] ids = {R.id.title, R.id.phoneTitle, R.id.supportLink, R.id.supportTitle, R.id.supportEmail};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Lookup stops at the first gap: when title is found and phoneTitle is missing, the
            // message names phoneTitle and the last three ids are never searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new SupportLinkBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3], views[4]);
    }
}
