/*
 * Map type whose builder returns a mutable Builder map; its build returns an ImmutableOrderedMap.
 */
package app.immutable;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableOrderedMap extends ImmutableMap {

    interface Builder extends Map, KMutableMap {

        ImmutableOrderedMap build();
    }

    Builder builder();
}
