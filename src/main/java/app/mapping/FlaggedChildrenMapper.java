/*
 * Traversal.Neighbors that passes its fixed flag and the node, cast to Element, to
 * Mappings.flaggedChildrenOf; other node types throw ClassCastException.
 */
package app.mapping;

import graph.Traversal;

import model.Element;

public class FlaggedChildrenMapper implements Traversal.Neighbors {

    public final boolean flag;

    public FlaggedChildrenMapper(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Iterable mapChildren(Object node) {
        return Mappings.flaggedChildrenOf(flag, (Element) node);
    }
}
