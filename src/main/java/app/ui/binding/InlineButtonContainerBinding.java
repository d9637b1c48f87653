/*
 * View binding for an inline button block: bind finds a MaterialButton with id inlineButton and a
 * CircularProgressIndicator with id inlineProgressIndicator under a ConstraintLayout root.
 * ImmersiveCardBinding builds one for its nested inline child, so a failure here also stops that
 * card's bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final  class InlineButtonContainerBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Filled from the view with id inlineButton.
     */
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public InlineButtonContainerBinding(ConstraintLayout rootView, MaterialButton button, CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.button = button;
        this.progressIndicator = progressIndicator;
    }


    public static InlineButtonContainerBinding bind(View view) {
        // If inlineButton is missing, the progress indicator is never looked up, and viewId still
        // names inlineButton when the exception is built.
        int viewId = R.id.inlineButton;
        MaterialButton inlineButton = (MaterialButton) ViewBindings.findChildViewById(view, viewId);

        if (inlineButton != null) {
            viewId = R.id.inlineProgressIndicator;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, viewId);

            if (progressIndicator != null) {
                // The root cast happens last, so a root that is not a ConstraintLayout throws
                // ClassCastException only after both children are found.
                return new InlineButtonContainerBinding((ConstraintLayout) view, inlineButton, progressIndicator);
            }
        }

        // Construct the missing ID message
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
