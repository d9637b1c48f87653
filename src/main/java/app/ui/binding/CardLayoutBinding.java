/*
 * View binding for a full card: a MaterialCardView root holding a header, icon, title,
 * description, footer button, inner RecyclerView and view-more button. bind checks each required
 * child in a fixed order and builds the binding only when all seven are found; the first absent
 * child stops the chain and is named in the thrown exception. CardGroupBinding builds one of these
 * for its nested card content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final  class CardLayoutBinding  implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Holds the view with id cardHeader; the field name differs from the id.
     */
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final TextView cardTitleDescription;
    @NonNull
    public final MaterialButton footer;
    /**
     * bind only stores this list view; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView innerRecyclerView;
    @NonNull
    public final MaterialButton viewMore;

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public CardLayoutBinding(MaterialCardView rootView, MaterialCardView cardView, ConstraintLayout cardLayout, ImageView cardIcon, TextView cardTitle, TextView cardTitleDescription, MaterialButton footer, RecyclerView innerRecyclerView, MaterialButton viewMore) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardLayout = cardLayout;
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
        this.cardTitleDescription = cardTitleDescription;
        this.footer = footer;
        this.innerRecyclerView = innerRecyclerView;
        this.viewMore = viewMore;
    }

    public static CardLayoutBinding bind(View view) {
        // The root is cast first, so a root that is not a MaterialCardView throws
        // ClassCastException before any child lookup.
        MaterialCardView materialCardView = (MaterialCardView)view;
        // viewId is overwritten before each lookup, so on failure it names the first missing child
        // in the order header, icon, title, description, footer, inner list, view more.
        int viewId = R.id.cardHeader;
        ConstraintLayout cardHeader = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
        if (cardHeader != null) {
            viewId = R.id.cardIcon;
            ImageView cardIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
            if (cardIcon != null) {
                viewId = R.id.cardTitle;
                TextView cardTitle = (TextView)ViewBindings.findChildViewById(view, viewId);
                if (cardTitle != null) {
                    viewId = R.id.cardTitleDescription;
                    TextView cardTitleDescription = (TextView)ViewBindings.findChildViewById(view, viewId);
                    if (cardTitleDescription != null) {
                        viewId = R.id.footer;
                        MaterialButton footer = (MaterialButton)ViewBindings.findChildViewById(view, viewId);
                        if (footer != null) {
                            viewId = R.id.innerRecyclerView;
                            RecyclerView innerRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, viewId);
                            if (innerRecyclerView != null) {
                                viewId = R.id.viewMore;
                                MaterialButton viewMore = (MaterialButton)ViewBindings.findChildViewById(view, viewId);
                                if (viewMore != null) {
                                    // The root is passed as both rootView and cardView, so the two
                                    // fields refer to the same view.
                                    return new CardLayoutBinding((MaterialCardView)view, materialCardView, cardHeader, cardIcon, cardTitle, cardTitleDescription, footer, innerRecyclerView, viewMore);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the header, icon and title exist but cardTitleDescription does not, viewId
        // ends as R.id.cardTitleDescription and that name appears in the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
