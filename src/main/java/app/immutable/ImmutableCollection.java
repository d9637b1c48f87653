/*
 * Interface joining java.util.Collection with Kotlin's KMappedMarker, declaring no methods of its
 * own.
 */
package app.immutable;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableCollection extends Collection, KMappedMarker {}
