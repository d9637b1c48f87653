/*
 * View binding for a FrameLayout wrapping one card: bind finds the child with id cardGroup and
 * binds it as a nested CardLayoutBinding, which checks its own required views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final  class CardGroupBinding  implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CardLayoutBinding cardContent;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public CardGroupBinding(FrameLayout rootView, CardLayoutBinding cardContent) {
        this.rootView = rootView;
        this.cardContent = cardContent;
    }

    public static CardGroupBinding bind(View view) {
        int cardGroupId = R.id.cardGroup;
        View cardGroup = ViewBindings.findChildViewById(view, cardGroupId);
        // Only a missing cardGroup is reported here; views missing inside it are reported by
        // CardLayoutBinding.bind with their own ids.
        if (cardGroup == null) {
            String missingId = view.getResources().getResourceName(cardGroupId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            CardLayoutBinding cardContent = CardLayoutBinding.bind(cardGroup);
            // The FrameLayout cast comes after the nested bind, so a failure inside the nested
            // card surfaces first.
            return new CardGroupBinding((FrameLayout)view, cardContent);
        }
    }
}
