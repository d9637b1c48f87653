/*
 * Describes a change to followed content. It is either a map from each content reference to its
 * new follow state, or a set of references to drop. getKeys returns the references that either
 * case touches, so callers can find the affected items without checking which case they hold.
 */
package app.content

import app.content.Content2.ContentReference

sealed class FollowUpdate {
    abstract fun getKeys(): Set<Any>

    class UpdateFollow(val followUpdates: Map<ContentReference, Boolean>) : FollowUpdate() {
         override fun getKeys(): Set<Any> {
        return followUpdates.keys
    }
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is UpdateFollow) return false
 if (followUpdates != other.followUpdates) return false
return true
}
override fun hashCode(): Int {
// Only the map takes part in the hash, so equal maps always give equal hashes.
var result = followUpdates.hashCode()

return result
}
override fun toString(): String = "UpdateFollow(followUpdates=$followUpdates)" 
}
    class RemoveFollow(val references: Set<ContentReference>) : FollowUpdate() {
         override fun getKeys(): Set<Any> {
        return references
    }
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is RemoveFollow) return false
 if (references != other.references) return false
return true
}
override fun hashCode(): Int {
var result = references.hashCode()

return result
}
override fun toString(): String = "RemoveFollow(references=$references)" 
}
}
