/*
 * Holds direct references to the divider, the bottom navigation and the tab pager under the home
 * layout's root, so callers reach them through fields instead of repeated lookups. A caller either
 * inflates the layout through inflate, which may add the root to a parent and then passes it to
 * bind, or hands an already inflated root straight to bind. bind checks each required view in a
 * fixed order before it builds the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.navigation.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The binding of layout activity_home: the tab pages, the divider above the bottom navigation and
 * the bottom navigation itself.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final BottomNavigationView homeBottomNavigation;
    @NonNull
    public final ViewPager viewPager;

    public ActivityHomeBinding(LinearLayout rootView, View divider,
            BottomNavigationView homeBottomNavigation, ViewPager viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.homeBottomNavigation = homeBottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is never attached and the layout's params are inflated with no
        // parent to interpret them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the root by hand means the inflated view, not the parent, is
        // what reaches bind; when attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of the three views that is missing.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails the message names that view: with
        // the divider found but home_bottom_navigation absent, id still holds
        // home_bottom_navigation when the throw is reached.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.home_bottom_navigation;
            BottomNavigationView homeBottomNavigation =
                    ViewBindings.findChildViewById(rootView, id);
            if (homeBottomNavigation != null) {
                id = R.id.view_pager;
                ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The cast throws ClassCastException if the given root is not a LinearLayout.
                    return new ActivityHomeBinding((LinearLayout) rootView, divider,
                            homeBottomNavigation, viewPager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
