/*
 * Interface joining java.util.Map with Kotlin's KMappedMarker, declaring no methods of its own.
 */
package app.immutable;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableMap extends Map, KMappedMarker {}
