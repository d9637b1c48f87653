/*
 * Treats the whole screen as a virtual root. Its rectangle is the full screen size, and its
 * traversal visits the distinct root views of the tracked sessions whose views are visible.
 * getRootViews collects those roots from SessionRegistry, skipping sessions without a visible view
 * and roots already seen, and keeps them ordered by ascending z. Each root is handed to the
 * visitor together with the wrapped scanner, so any descent below the roots goes through that
 * scanner, which ViewScanners sets to a ViewGroupScanner.
 */
package viewtree;

import android.view.View;

import registry.SessionRegistry;

import session.TrackedSession;

import util.JsonUtils;
import util.ScreenUtils;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class RootViewScanner implements ViewScanner {

    /**
     * The scanner passed to the visitor for every root; RootViewScanner itself never looks below
     * the roots.
     */
    public final ViewScanner scanner;

    public RootViewScanner(ViewScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public JSONObject getViewRect(View view) {
        // The view argument is ignored; the rectangle starts at 0,0 and takes its size from the
        // screen.
        JSONObject rect = JsonUtils.createRect(0, 0, 0, 0);
        JsonUtils.setSize(rect, ScreenUtils.getScreenSize());
        return rect;
    }

    @Override
    public void traverse(View view, JSONObject parentNode, Visitor visitor, 
                         boolean disableTraversalByZ, boolean disableTraversal) {
        // The root list is rebuilt from the registry on every traversal, so it reflects the
        // sessions as they are at that moment.
        ArrayList<View> rootViews = getRootViews();
        for (View rootView : rootViews) {
            // Only disableTraversal is passed on to the visitor; disableTraversalByZ is not
            // forwarded from here.
            visitor.visit(rootView, scanner, parentNode, disableTraversal);
        }
    }

    public ArrayList getRootViews() {
        View viewReference;
        View view;
        View rootView;
        ArrayList rootViewList = new ArrayList();
        SessionRegistry activityRegistry = SessionRegistry.getInstance();
        // If the registry has no instance, the result is an empty list and traverse visits
        // nothing.
        if (activityRegistry != null) {
            Collection nodeRegistry = activityRegistry.getSessions();
            int hashMapInitialSize = nodeRegistry.size() * 2;
            // The map is sized from the session count. Identity comparison means two roots count
            // as the same only if they are the same object, whatever equals would say.
            IdentityHashMap rootViewSet = new IdentityHashMap(hashMapInitialSize + 3);
            for (TrackedSession node : (Collection<TrackedSession>) nodeRegistry) {
                viewReference = node.getView();
                if (viewReference == null || !ViewUtils.isVisible(viewReference)) continue;
                rootView = viewReference.getRootView();
                // Several sessions can share one window root; only the first one seen adds it, so
                // each root is visited once.
                if (rootView == null || rootViewSet.containsKey(rootView)) continue;
                rootViewSet.put(rootView, rootView);
                float rootViewZValue = ViewUtils.getZ(rootView);
                // insert so that the list stays ordered by ascending z
                int index = rootViewList.size();
                while (index > 0) {
                    view = (View)rootViewList.get(index - 1);
                    float currentViewZValue = ViewUtils.getZ(view);
                    // The walk stops at the first root whose z is not greater, which keeps equal z
                    // in arrival order. For example, roots with z 0, 2, 1 arriving in that order
                    // end as 0, 1, 2.
                    if (!(currentViewZValue > rootViewZValue)) break;
                    --index;
                }
                rootViewList.add(index, (Object)rootView);
            }
        }
        return rootViewList;
    }
}
