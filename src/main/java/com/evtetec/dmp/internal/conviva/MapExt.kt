/*
 * Map helpers that filter by key or drop null values, each returning a new map and leaving the
 * receiver unchanged.
 */
package com.evtetec.dmp.internal.conviva

fun <V> Map<String, V>.preventOverwriteOf(set: Set<String>): Map<String, V> =
    filterKeys { !set.contains(it) }

/**
 * Overrides only replace keys that already exist, so {a=1} with {a=2, b=3} gives {a=2}.
 */
fun <V> Map<String, V>.applyOverride(overrides: Map<String, V>): Map<String, V> =
    this + overrides.filterKeys { this.containsKey(it) }

@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> =
    filterValues { it != null } as Map<K, V>
