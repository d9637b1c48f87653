/*
 * Wraps an optional logo url. Two logos are equal when their urls match, and a missing url hashes
 * to 0.
 */
package app.content

class Logo2(
           val url: String?
          ) {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is Logo2) return false
 if (url != other.url) return false
return true
}
override fun hashCode(): Int {
var result = url?.hashCode() ?: 0

return result
}
override fun toString(): String = "Logo(url=$url)" 
}
