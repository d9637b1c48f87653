/*
 * Gathers the ten child views of a news-group card, its banners, title parts, inner list and
 * view-more button, under a ConstraintLayout root, so card code uses fields instead of lookups.
 * bind passes every lookup through the private helper find, which throws on the first id absent.
 * The constructor only stores what it is given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.button.MaterialButton;

/** The binding of layout abc_component_node: a group of news components with its banners. */
public final class NewsGroupCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout breakingNewsBanner;
    @NonNull
    public final TextView breakingNewsBannerTitle;
    @NonNull
    public final ImageView takeoverBannerImage;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final TextView cardTitleDescription;
    @NonNull
    public final Space titleBottomSpace;
    @NonNull
    public final RecyclerView innerRecyclerView;
    @NonNull
    public final MaterialButton viewMore;
    @NonNull
    public final FrameLayout takeoverBanner;

    public NewsGroupCardBinding(ConstraintLayout rootView, FrameLayout breakingNewsBanner, TextView breakingNewsBannerTitle,
            ImageView takeoverBannerImage, ImageView cardIcon, TextView cardTitle, TextView cardTitleDescription,
            Space titleBottomSpace, RecyclerView innerRecyclerView, MaterialButton viewMore, FrameLayout takeoverBanner) {
        this.rootView = rootView;
        this.breakingNewsBanner = breakingNewsBanner;
        this.breakingNewsBannerTitle = breakingNewsBannerTitle;
        this.takeoverBannerImage = takeoverBannerImage;
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
        this.cardTitleDescription = cardTitleDescription;
        this.titleBottomSpace = titleBottomSpace;
        this.innerRecyclerView = innerRecyclerView;
        this.viewMore = viewMore;
        this.takeoverBanner = takeoverBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * T is inferred from the constructor parameter each call fills, so a view found under the
     * right id but of another class throws ClassCastException at the call site rather than here; a
     * null result throws NullPointerException naming the id.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static NewsGroupCardBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right: the root cast runs first, so a root that
        // is not a ConstraintLayout throws before any search, then the views are checked in the
        // order listed, breakingNewsBanner first, and the first one absent stops bind before the
        // rest are looked up.
        return new NewsGroupCardBinding((ConstraintLayout) rootView,
                find(rootView, R.id.breakingNewsBanner),
                find(rootView, R.id.breakingNewsBannerTitle),
                find(rootView, R.id.takeoverBannerImage),
                find(rootView, R.id.cardIcon),
                find(rootView, R.id.cardTitle),
                find(rootView, R.id.cardTitleDescription),
                find(rootView, R.id.titleBottomSpace),
                find(rootView, R.id.innerRecyclerView),
                find(rootView, R.id.viewMore),
                find(rootView, R.id.takeoverBanner));
    }
}
