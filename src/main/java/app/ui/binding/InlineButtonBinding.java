package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final  class InlineButtonBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public InlineButtonBinding(ConstraintLayout rootView, MaterialButton button, CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.button = button;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Looks up the button, then the progress indicator, and fails on the first one that is absent.
     * A root that is not a ConstraintLayout fails with ClassCastException only after both are
     * found.
     */
    public static InlineButtonBinding bind(View view) {

        // Find the button with ID R.id.inlineButton
        int viewId = R.id.inlineButton;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            // Find the progress indicator with ID R.id.inlineProgressIndicator
            viewId = R.id.inlineProgressIndicator;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, viewId);
            if (progressIndicator != null) {
                // Both views are present, return the binding object
                return new InlineButtonBinding((ConstraintLayout) view, button, progressIndicator);
            }
        }

        // If either the button or progress indicator is not present, throw a NullPointerException
        String missingId = view.getResources().getResourceName(viewId); // viewId holds the ID that was not found
        // Reached only when a lookup returned null. Throwing instead of returning null keeps every
        // field of the binding non-null.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
