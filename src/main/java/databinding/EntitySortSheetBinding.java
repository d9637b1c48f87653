/*
 * Inflates the sort sheet's layout and keeps its title and the container that sort rows are added
 * to, in one step with no separate bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The binding of layout entity_sort_sheet: the sort sheet's title and the list its sort rows are
 * added to.
 */
public final class EntitySortSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout sortList;

    public EntitySortSheetBinding(LinearLayout rootView, TextView title, LinearLayout sortList) {
        this.rootView = rootView;
        this.title = title;
        this.sortList = sortList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EntitySortSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding by hand keeps root as the inflated view rather than the parent;
        // parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.entity_sort_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both views are found with View.findViewById, whose search starts at the root itself, and
        // are passed to the constructor as returned.
        return new EntitySortSheetBinding((LinearLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.sort_list));
    }
}
