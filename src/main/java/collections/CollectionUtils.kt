package collections

import scopes.Scope
import utils.ScopeList

/**
 * Adds the items of collection2 to collection1.
 * Returns collection1 when collection2 is empty and collection2 when collection1 is null;
 * otherwise a LinkedHashSet with both (collection1 itself when it already is one).
 */
fun <T> mergeCollections(collection1: Collection<T>?, collection2: Collection<T>): Collection<T>? {
    return when {
        collection2.isEmpty() -> collection1
        collection1 == null -> collection2
        // This adds into the caller's own set and returns it, so the argument changes; duplicates
        // are dropped and insertion order is kept.
        collection1 is LinkedHashSet<T> -> collection1.apply { addAll(collection2) }
        else -> collection1.toMutableSet().apply { addAll(collection2) }
    }
}

/**
 * Keeps the scopes that are neither null nor [Scope.NONE].
 */
fun filterActiveScopes(scopes: Iterable<Scope?>): ScopeList<Scope> {
    return ScopeList<Scope>().apply {
        for (scope in scopes) {
            // This is an identity check, so only the Scope.NONE instance itself is skipped.
            if (scope != null && scope !== Scope.NONE) {
                add(scope)
            }
        }
    }
}
