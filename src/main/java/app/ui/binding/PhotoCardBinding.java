/*
 * Binds the photo card layout: bind looks up photo, title, caption and credit in that order under
 * the given root and, once all four are found, wraps them with the root, cast to LinearLayout, in
 * one holder whose getRoot returns that root. The lookups are nested, so each runs only after the
 * one before it succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.evtetec.widget.expandabletext.ExpandableTextView;

/** The binding of layout component_photo: the photo, its title, caption and credit. */
public final class PhotoCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final TextView title;
    @NonNull
    public final ExpandableTextView caption;
    @NonNull
    public final TextView credit;

    public PhotoCardBinding(LinearLayout rootView, ImageView photo, TextView title, ExpandableTextView caption, TextView credit) {
        this.rootView = rootView;
        this.photo = photo;
        this.title = title;
        this.caption = caption;
        this.credit = credit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static PhotoCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and left at the failing one when a check fails, so
        // if the photo and title are found but the caption isn't, the exception names caption.
        int id = R.id.photo;
        ImageView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.caption;
                ExpandableTextView caption = ViewBindings.findChildViewById(rootView, id);
                if (caption != null) {
                    id = R.id.credit;
                    TextView credit = ViewBindings.findChildViewById(rootView, id);
                    if (credit != null) {
                        // Reached only when all four lookups succeed; a root that isn't a
                        // LinearLayout throws ClassCastException here.
                        return new PhotoCardBinding((LinearLayout) rootView, photo, title, caption, credit);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
