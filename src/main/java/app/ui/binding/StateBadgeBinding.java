package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The state badge of a card (the LIVE badge): one TextView, its own root, that shows the state's
 * icon and label.
 */
public final class StateBadgeBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView badge;

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    public StateBadgeBinding(TextView rootView, TextView badge) {
        this.rootView = rootView;
        this.badge = badge;
    }

    /**
     * A null view throws NullPointerException("rootView"), and a non-TextView throws
     * ClassCastException.
     */
    public static StateBadgeBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView badge = (TextView) view;
        return new StateBadgeBinding(badge, badge);
    }
}
