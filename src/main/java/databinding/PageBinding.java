/*
 * Binds a settings row that opens a sub-page to its title and subtitle under a LinearLayout root.
 * bind looks up the title first and the subtitle second, and builds the binding only when both are
 * present.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import settingsui.R;

/**
 * The binding of layout settings_page_item: a settings row that opens a sub-page: its title and
 * subtitle.
 */
public final class PageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;

    public PageBinding(LinearLayout rootView, TextView title, TextView subTitle) {
        this.rootView = rootView;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    @NonNull
    public static PageBinding bind(@NonNull View rootView) {
        // id is updated before the second lookup, so the final message names title when it is
        // absent and subTitle when only the subtitle is missing.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle != null) {
                // Reached only with both views found; the cast throws ClassCastException if the
                // root is not a LinearLayout.
                return new PageBinding((LinearLayout) rootView, title, subTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
