/*
 * List type grown through methods that return an ImmutableList: withAdded takes one element and
 * withAddedAll a collection. builder hands out a Builder, a mutable java.util.List whose build
 * returns an ImmutableList.
 */
package app.immutable;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;

public interface ImmutableList extends ChildrenSlot, ImmutableCollection {

    abstract class ListFactory {

        /**
         * Static bridge that passes the list and both indices unchanged to
         * ChildrenSlot.DefaultImpls.subList.
         */
        public static ChildrenSlot subList(ImmutableList list, int fromIndex, int toIndex) {
            return ChildrenSlot.DefaultImpls.subList(list, fromIndex, toIndex);
        }
    }

    interface Builder extends List, Collection, KMutableCollection, KMutableList {

        ImmutableList build();
    }

    ImmutableList withAddedAll(Collection elements);

    ImmutableList withAdded(Object element);

    Builder builder();
}
