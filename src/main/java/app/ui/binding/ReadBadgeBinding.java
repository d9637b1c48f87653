/*
 * Binds the read badge: bind finds the icon and then the label under the given view and keeps them
 * with that view, which stays an untyped View, so any container can serve as root. The first
 * lookup that fails throws, naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * The "read" badge of a card: an icon and a label, shown once the content is read.
 */
public final class ReadBadgeBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView readBadgeIcon;
    @NonNull
    public final TextView readBadgeText;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    public ReadBadgeBinding(View rootView, ImageView readBadgeIcon, TextView readBadgeText) {
        this.rootView = rootView;
        this.readBadgeIcon = readBadgeIcon;
        this.readBadgeText = readBadgeText;
    }

    public static ReadBadgeBinding bind(View view) {
        // viewId tracks the last id tried, so a found icon with no label reports readBadgeText.
        int viewId = R.id.readBadgeIcon;
        ImageView readBadgeIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (readBadgeIcon != null) {
            viewId = R.id.readBadgeText;
            TextView readBadgeText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (readBadgeText != null) {
                // The root is passed on uncast, so no ClassCastException can come from it.
                return new ReadBadgeBinding(view, readBadgeIcon, readBadgeText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
