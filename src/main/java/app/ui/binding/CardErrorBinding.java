/*
 * View binding for an error card: bind finds the error text and card title text views under a
 * ConstraintLayout root and keeps them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final  class CardErrorBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView cardTitle;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public CardErrorBinding(ConstraintLayout rootView, TextView errorText, TextView cardTitle) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.cardTitle = cardTitle;
    }

    public static CardErrorBinding bind(View view) {
        // The errorText field is filled from the view with id cardErrorText; the field name
        // differs from the id.
        int viewId = R.id.cardErrorText;
        TextView errorText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (errorText != null) {
            viewId = R.id.cardTitle;
            TextView cardTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (cardTitle != null) {
                // The root is cast only after both children are found, so a root of the wrong type
                // throws ClassCastException here.
                return new CardErrorBinding((ConstraintLayout) view, errorText, cardTitle);
            }
        }

        // If either view is missing, throw a NullPointerException
        String missingId = view.getResources().getResourceName(viewId);
        // The message names whichever id was tried last, cardErrorText or cardTitle.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
