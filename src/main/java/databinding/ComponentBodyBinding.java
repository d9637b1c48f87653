/*
 * Exposes the expandable body text of an article component through a field, after bind has checked
 * that it exists under the given FrameLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.evtetec.widget.expandabletext.ExpandableTextView;

/** The binding of layout component_body: the body text. */
public final class ComponentBodyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ExpandableTextView body;

    public ComponentBodyBinding(FrameLayout rootView, ExpandableTextView body) {
        this.rootView = rootView;
        this.body = body;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /** Throws NullPointerException naming body when it is missing. */
    @NonNull
    public static ComponentBodyBinding bind(@NonNull View rootView) {
        int id = R.id.body;
        // The result type comes from the assignment, so a view carrying this id but of another
        // class throws ClassCastException here instead of returning null.
        ExpandableTextView body = ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A root of another type than FrameLayout throws ClassCastException at this cast.
        return new ComponentBodyBinding((FrameLayout) rootView, body);
    }
}
