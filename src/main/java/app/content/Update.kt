/*
 * Sealed root for updates, each exposing through keys the set of content references it affects.
 */
package app.content

sealed class Update {
  abstract val keys : Set<Content2.ContentReference2>

  /**
   * Maps each content reference to a new count; keys is that map's key set, so an empty map gives
   * empty keys.
   */
  class UpdateCount(val countUpdates: Map<Content2.ContentReference2, Int>) : Update(){
    override val keys
      get() = countUpdates.keys

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateCount) return false

      if (countUpdates != other.countUpdates) return false

      return true
    }

    override fun hashCode(): Int {
      return countUpdates.hashCode()
    }

    override fun toString(): String {
      return "UpdateCount(countUpdates=$countUpdates)"
    }
  }
}
