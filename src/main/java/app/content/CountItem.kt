/*
 * Defines a sealed family of identifiable count items. Its one case, Count, defaults to the id
 * FollowingCount and a count of 0.
 */
package app.content

sealed class CountItem : Identifiable {
    class Count(
           override val id: String = "FollowingCount",
               val count: Int = 0
          ) : CountItem() {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is Count) return false
 if (id != other.id) return false
 if (count != other.count) return false
return true
}
override fun hashCode(): Int {
var result = id.hashCode()
result = 31 * result + count.hashCode()
return result
}
override fun toString(): String = "Count(id=$id, count=$count)" 
}
}
