/*
 * View binding for a layout whose root is itself a single TextView: bind casts the root and stores
 * it as both rootView and textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final  class TextPairBinding  implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView textView;

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    public TextPairBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextPairBinding bind(View view) {
        // A null root throws NullPointerException with the message rootView; a root that is not a
        // TextView throws ClassCastException at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView textView = (TextView)view;
            return new TextPairBinding(textView, textView);
        }
    }
}
