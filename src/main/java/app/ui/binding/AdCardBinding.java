package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * The display-ad card: the container that the ad is drawn into.
 */
public final class AdCardBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final FrameLayout adSlotContainer;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    public AdCardBinding(View rootView, FrameLayout adSlotContainer) {
        this.rootView = rootView;
        this.adSlotContainer = adSlotContainer;
    }

    /** A missing container throws NullPointerException naming its id. */
    public static AdCardBinding bind(View view) {
        FrameLayout adSlotContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adSlotContainer);
        if (adSlotContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.adSlotContainer));
        }
        return new AdCardBinding(view, adSlotContainer);
    }
}
