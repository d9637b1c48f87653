/*
 * An embed that shows a count with an optional description, compared and hashed by both fields. A
 * null description adds 0 to the hash.
 */
package app.content

class QuantityEmbed(
           val count: Int,
              val description: String?
          ) : Embed() {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is QuantityEmbed) return false
 if (count != other.count) return false
 if (description != other.description) return false
return true
}
override fun hashCode(): Int {
var result = count.hashCode()
result = 31 * result + (description?.hashCode() ?: 0)
return result
}
override fun toString(): String = "QuantityEmbed(count=$count, description=$description)" 
}
