/*
 * Weak reference to a View; get() returns null once the view is garbage-collected.
 */
package app.ui.refs;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View referent) {
        super(referent);
    }
}
