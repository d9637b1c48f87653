/*
 * Set type with two ways to grow: withAddedAll returns an ImmutableSortedSet directly, while
 * builder gives a mutable Set whose build returns one.
 */
package app.immutable;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableSet;

public interface ImmutableSortedSet extends ImmutableSet, ImmutableCollection {

    interface Builder extends Set, Collection, KMutableCollection, KMutableSet {

        ImmutableSortedSet build();
    }

    Builder builder();

    ImmutableSortedSet withAddedAll(Collection elements);
}
