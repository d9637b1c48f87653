package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * The pull-quote component's views: the quote text and, below it, who said it.
 */
public final class ButtonLabel implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView quote;
    @NonNull
    public final TextView quoteAttribution;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    public ButtonLabel(View rootView, TextView quote, TextView quoteAttribution) {
        this.rootView = rootView;
        this.quote = quote;
        this.quoteAttribution = quoteAttribution;
    }

    /** A missing child throws NullPointerException naming its id. */
    public static ButtonLabel bind(View view) {
        int viewId = R.id.quote;
        TextView quote = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (quote != null) {
            viewId = R.id.quote_attribution;
            TextView quoteAttribution = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (quoteAttribution != null) {
                return new ButtonLabel(view, quote, quoteAttribution);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
