/*
 * Interface combining Set and ImmutableCollection; it declares no methods.
 */
package app.immutable;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet extends Set, ImmutableCollection, KMappedMarker {}
