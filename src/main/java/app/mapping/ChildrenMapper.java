/*
 * Stateless Traversal.Neighbors shared through INSTANCE; it casts each item to TextRow, so any
 * other type throws ClassCastException.
 */
package app.mapping;

import graph.Traversal;

import model.TextRow;

public class ChildrenMapper implements Traversal.Neighbors {

    public static final ChildrenMapper INSTANCE = new ChildrenMapper();

    @Override
    public Iterable mapChildren(Object item) {
        return Mappings.childrenOf((TextRow) item);
    }
}
