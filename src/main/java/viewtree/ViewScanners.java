/*
 * Creates one ViewGroupScanner and one RootViewScanner that wraps it, so root traversal and child
 * traversal share the same ViewGroupScanner instance and its coordinate buffer.
 */
package viewtree;

public class ViewScanners {

    public final ViewGroupScanner viewGroupScanner;
    public final RootViewScanner rootViewScanner;

    public ViewScanners() {
        viewGroupScanner = new ViewGroupScanner();
        rootViewScanner = new RootViewScanner(viewGroupScanner);
    }

    public ViewScanner getRootViewScanner() {
        return rootViewScanner;
    }

    public ViewScanner getViewGroupScanner() {
        return viewGroupScanner;
    }
}
