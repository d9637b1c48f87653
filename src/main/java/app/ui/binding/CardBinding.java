/*
 * View binding for a card: bind looks up the detail tag and title text views under a
 * MaterialCardView root and wraps them, throwing with the missing resource name if either is
 * absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final  class CardBinding  implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialTextView detailTag;
    @NonNull
    public final MaterialTextView title;

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public CardBinding(MaterialCardView rootView, MaterialCardView cardView, MaterialTextView detailTag, MaterialTextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.detailTag = detailTag;
        this.title = title;
    }

    public static CardBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException first.
        MaterialCardView materialCardView = (MaterialCardView)view;
        int viewId = R.id.detailTag;
        MaterialTextView detailTag = (MaterialTextView)ViewBindings.findChildViewById(view, viewId);
        if (detailTag != null) {
            viewId = R.id.title;
            MaterialTextView title = (MaterialTextView)ViewBindings.findChildViewById(view, viewId);
            if (title != null) {
                // The root is passed as both rootView and cardView, so those two fields refer to
                // the same view.
                return new CardBinding((MaterialCardView)view, materialCardView, detailTag, title);
            }
        }

        // viewId still holds the last id tried, so the message names the first missing view; for
        // example, if detailTag is found but title is not, it names R.id.title.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
