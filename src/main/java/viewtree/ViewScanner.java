/*
 * Contract shared by both scanners: traverse hands views to a Visitor along with the scanner to
 * use next, and getViewRect gives a view's rectangle as a JSONObject.
 */
package viewtree;

import android.view.View;

import org.json.JSONObject;

public interface ViewScanner {
    interface Visitor {
        void visit(View view, ViewScanner scanner, JSONObject parentNode, boolean disableTraversalByZ);
    }

    void traverse(View view, JSONObject parentNode, Visitor visitor, boolean byZ, boolean disableTraversal);
    JSONObject getViewRect(View view);
}
