/*
 * Binds a tile card's inflated view tree to typed fields, so callers reach each child without
 * repeated lookups. The static bind is the entry point: it looks up thirteen children of the card
 * by resource id in a fixed order and stops at the first one absent. Otherwise it casts each child
 * to its widget type, or hands it to a nested binding's own bind, and builds the binding. The
 * constructor only stores what it is given and checks nothing itself. All fields are final and set
 * once, so the binding holds the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * The tile (enhanced) card: image, title, up to three subtitle lines, badges, the inline action and the overflow button.
 */
public final class TileCardBinding implements ViewBinding {
    /**
     * The card itself; bind casts the view it receives to this type at its end, so a root of
     * another type fails there with a ClassCastException.
     */
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final ImageView image;
    /**
     * A nested binding built from the inline child rather than the raw view, so that child's own
     * parts are reached through it.
     */
    @NonNull
    public final InlineButtonContainerBinding inline;
    @NonNull
    public final ImageButton overflowButton;
    @NonNull
    public final MaterialButton playIcon;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Like inline, the two badges are nested bindings over their child views.
     */
    @NonNull
    public final ReadBadgeBinding tileReadBadge;
    @NonNull
    public final StateBadgeBinding stateBadge;
    @NonNull
    public final TextView subtitle1;
    @NonNull
    public final TextView subtitle2;
    @NonNull
    public final TextView subtitle3;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialTextView titleAvailabilityBadge;

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same card that bind received as its view argument.
        return this.rootView;
    }

    /**
     * Stores each argument as given, with no null or type checks; bind is the path that checks
     * every child before calling this.
     */
    public TileCardBinding(MaterialCardView rootView, ImageView image, InlineButtonContainerBinding inline, ImageButton overflowButton, MaterialButton playIcon, CircularProgressIndicator progressIndicator, ConstraintLayout container, ReadBadgeBinding tileReadBadge, StateBadgeBinding stateBadge, TextView subtitle1, TextView subtitle2, TextView subtitle3, TextView title, MaterialTextView titleAvailabilityBadge) {
        this.rootView = rootView;
        this.image = image;
        this.inline = inline;
        this.overflowButton = overflowButton;
        this.playIcon = playIcon;
        this.progressIndicator = progressIndicator;
        this.container = container;
        this.tileReadBadge = tileReadBadge;
        this.stateBadge = stateBadge;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.subtitle3 = subtitle3;
        this.title = title;
        this.titleAvailabilityBadge = titleAvailabilityBadge;
    }

    /**
     * Every child is required; the first one missing is reported.
     */
    public static TileCardBinding bind(View view) {
        // One variable holds the id being sought, so each failed check passes exactly that id to
        // missing.
        int viewId;
        viewId = R.id.image;
        View imageView = ViewBindings.findChildViewById(view, viewId);
        // The checks run in this fixed order, so if image and title are both absent, only image is
        // named in the error.
        if (imageView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.inline;
        View inlineView = ViewBindings.findChildViewById(view, viewId);
        if (inlineView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.overflowButton;
        View overflowButtonView = ViewBindings.findChildViewById(view, viewId);
        if (overflowButtonView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.playIcon;
        View playIconView = ViewBindings.findChildViewById(view, viewId);
        if (playIconView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.progressIndicator;
        View progressIndicatorView = ViewBindings.findChildViewById(view, viewId);
        if (progressIndicatorView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.container;
        View containerView = ViewBindings.findChildViewById(view, viewId);
        if (containerView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.tileReadBadge;
        View tileReadBadgeView = ViewBindings.findChildViewById(view, viewId);
        if (tileReadBadgeView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.stateBadge;
        View stateBadgeView = ViewBindings.findChildViewById(view, viewId);
        if (stateBadgeView == null) {
            return missing(view, viewId);
        }
        viewId = R.id.subtitle1;
        View subtitle1View = ViewBindings.findChildViewById(view, viewId);
        if (subtitle1View == null) {
            return missing(view, viewId);
        }
        viewId = R.id.subtitle2;
        View subtitle2View = ViewBindings.findChildViewById(view, viewId);
        if (subtitle2View == null) {
            return missing(view, viewId);
        }
        viewId = R.id.subtitle3;
        View subtitle3View = ViewBindings.findChildViewById(view, viewId);
        if (subtitle3View == null) {
            return missing(view, viewId);
        }
        viewId = R.id.title;
        View titleView = ViewBindings.findChildViewById(view, viewId);
        if (titleView == null) {
            return missing(view, viewId);
        }
        // The last required child; adding a child to the card means another lookup here, plus a
        // field, a constructor argument and an entry in the final call, all in the same order.
        viewId = R.id.titleAvailabilityBadge;
        View titleAvailabilityBadgeView = ViewBindings.findChildViewById(view, viewId);
        if (titleAvailabilityBadgeView == null) {
            return missing(view, viewId);
        }
        // Reached only when all thirteen lookups found a view; a child of an unexpected widget
        // type still fails here with a ClassCastException.
        return new TileCardBinding((MaterialCardView) view,
                (ImageView) imageView,
                InlineButtonContainerBinding.bind(inlineView),
                (ImageButton) overflowButtonView,
                (MaterialButton) playIconView,
                (CircularProgressIndicator) progressIndicatorView,
                (ConstraintLayout) containerView,
                ReadBadgeBinding.bind(tileReadBadgeView),
                StateBadgeBinding.bind(stateBadgeView),
                (TextView) subtitle1View,
                (TextView) subtitle2View,
                (TextView) subtitle3View,
                (TextView) titleView,
                (MaterialTextView) titleAvailabilityBadgeView);
    }

    /**
     * Declared to return the binding so each check can be written as a return, but it never
     * returns: it always throws.
     */
    private static TileCardBinding missing(View view, int viewId) {
        // The message carries the id's resource name rather than its number, so the absent child
        // can be identified from a log.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
