/*
 * View binding for the popup layout. It holds typed references to the root LinearLayout, the three
 * tail views and the title TextView, so callers don't search the view tree again. Both inflate
 * overloads build the tree from R.layout.popup and pass it to bind, which looks up each child by
 * id and stops at the first missing one. The fields are final and set only by the constructor, so
 * a binding never points at other views later.
 */
package app.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.R;

/**
 * The binding of layout popup: the popup's text and its three tails (start, center, end), of
 * which the popup shows the one under its anchor.
 */
public final class PopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View popupCenterTail;
    @NonNull
    public final View popupEndTail;
    @NonNull
    public final View popupStartTail;
    @NonNull
    public final TextView title;

    public PopupBinding(LinearLayout rootView, View popupCenterTail, View popupEndTail,
            View popupStartTail, TextView title) {
        this.rootView = rootView;
        this.popupCenterTail = popupCenterTail;
        this.popupEndTail = popupEndTail;
        this.popupStartTail = popupStartTail;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the popup's root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, never attached here, so the result is
        // always the inflated root rather than the parent; attaching, if asked for, happens just
        // below.
        View root = inflater.inflate(R.layout.popup, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of the four views that is missing.
     */
    @NonNull
    public static PopupBinding bind(@NonNull View rootView) {
        // The id is reassigned before each lookup so that, on failure, it still holds the id of
        // the view that was not found, which the exception below names.
        int id = R.id.popup_center_tail;
        View popupCenterTail = ViewBindings.findChildViewById(rootView, id);
        if (popupCenterTail != null) {
            id = R.id.popup_end_tail;
            View popupEndTail = ViewBindings.findChildViewById(rootView, id);
            if (popupEndTail != null) {
                id = R.id.popup_start_tail;
                View popupStartTail = ViewBindings.findChildViewById(rootView, id);
                if (popupStartTail != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // The root must be a LinearLayout; any other root type throws
                        // ClassCastException.
                        return new PopupBinding((LinearLayout) rootView, popupCenterTail,
                                popupEndTail, popupStartTail, title);
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
