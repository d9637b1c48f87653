package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;
import app.ui.binding.CardLayoutBinding;

/**
 * The binding of layout card_stacked_regular_placeholder: a grey card whose container is laid out
 * like a group card.
 */
public final class PlaceholderContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CardLayoutBinding container;

    public PlaceholderContainerBinding(FrameLayout rootView, CardLayoutBinding container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /** Throws NullPointerException naming the container when it is missing. */
    @NonNull
    public static PlaceholderContainerBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        View container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new PlaceholderContainerBinding((FrameLayout) rootView, CardLayoutBinding.bind(container));
    }
}
