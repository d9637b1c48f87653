/*
 * Binds the overflow sheet's inflated layout to typed view fields: bind takes the inflated root,
 * finds its title and option list by id, and passes the three to the constructor, and getRoot
 * later hands that same root back.
 */
package prinotia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import prinotia.R;

/**
 * The binding of layout fragment_component_feed_overflow: the display-option sheet's title and the
 * list of its options.
 */
public final class FragmentPrinoTiaOverflowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentPrinoTiaOverflowBinding(LinearLayout rootView, TextView title, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPrinoTiaOverflowBinding bind(@NonNull View view) {
        // The root must itself be a LinearLayout, or the cast throws a ClassCastException; the
        // title and list are found by id within the root's view tree.
        return new FragmentPrinoTiaOverflowBinding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.recyclerView));
    }
}
