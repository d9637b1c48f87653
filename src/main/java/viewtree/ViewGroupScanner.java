/*
 * Describes and walks ordinary Android views. getViewRect reports a view's on-screen position and
 * size, and traverse hands each direct child of a ViewGroup to the visitor, either in child index
 * order or grouped by ascending z. The scanner passes itself along, so the visitor can go on into
 * the children through the same object. Views that are not ViewGroups have nothing to traverse.
 */
package viewtree;

import android.view.View;
import android.view.ViewGroup;

import util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ViewGroupScanner implements ViewScanner {

    /**
     * Scratch array reused by every getViewRect call to receive the screen x and y; it is shared
     * state of this instance and of every RootViewScanner that wraps it.
     */
    public final int[] location = new int[2];

    @Override
    public JSONObject getViewRect(View view) {
        // A null view yields an empty rectangle at the origin rather than an exception.
        if (view == null) {
            return JsonUtils.createRect(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // Fills location with screen coordinates, which are copied into the rectangle straight
        // away, before any other call can reuse the array.
        view.getLocationOnScreen(location);
        return JsonUtils.createRect(location[0], location[1], width, height);
    }

    @Override
    public void traverse(View view, JSONObject parentNode, Visitor visitor, 
                         boolean disableTraversalByZ, boolean disableTraversal) {
        // Views that are not ViewGroups have no children, so nothing is visited.
        if (!(view instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup)view;
        // A true value here selects the z-ordered walk; false keeps child index order.
        if (disableTraversalByZ) {
            visitChildrenByZ(parent, parentNode, visitor, disableTraversal);
        } else {
            visitChildren(parent, parentNode, visitor, disableTraversal);
        }
    }

    public final void visitChildren(ViewGroup viewGroup, JSONObject parentNode, Visitor visitor, 
                               boolean disableTraversalByZ) {
        // getChildCount is read again on each iteration, unlike in visitChildrenByZ, which reads
        // it once.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            visitor.visit(child, this, parentNode, disableTraversalByZ);
        }
    }

    public final void visitChildrenByZ(ViewGroup viewGroup, JSONObject parentNode, Visitor visitor, 
                                  boolean disableTraversal) {
        HashMap zIndexMap = new HashMap();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            float zValue;
            View child = viewGroup.getChildAt(i);
            // Children are bucketed by their getZ value, boxed as Float map keys; within a bucket
            // they keep child index order.
            ArrayList viewsWithSameZ = (ArrayList)zIndexMap.get((Object)Float.valueOf(zValue = child.getZ()));
            if (viewsWithSameZ == null) {
                viewsWithSameZ = new ArrayList();
                zIndexMap.put((Object)Float.valueOf(zValue), (Object)viewsWithSameZ);
            }
            viewsWithSameZ.add((Object)child);
        }
        ArrayList zValues = new ArrayList(zIndexMap.keySet());
        // Sorting the keys in ascending order gives back-to-front order. For example, children
        // with z 4, 0, 4, 1 are visited as the one at 0, then the one at 1, then both at 4 in
        // index order.
        Collections.sort(zValues);
        Iterator iterator = zValues.iterator();
        while (iterator.hasNext()) {
            Float z = (Float)iterator.next();
            ArrayList viewsInSameZ = (ArrayList)zIndexMap.get((Object)z);
            Iterator iterator2 = viewsInSameZ.iterator();
            while (iterator2.hasNext()) {
                View child = (View)iterator2.next();
                visitor.visit(child, this, parentNode, disableTraversal);
            }
        }
    }
}
