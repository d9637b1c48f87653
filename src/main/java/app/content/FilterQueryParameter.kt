/*
 * Carries one name and value pair for a filter query. Two pairs are equal only when both strings
 * match, and the hash combines name first, then value.
 */
package app.content

class FilterQueryParameter(
           val name: String,
              val value: String
          ) {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is FilterQueryParameter) return false
 if (name != other.name) return false
 if (value != other.value) return false
return true
}
override fun hashCode(): Int {
var result = name.hashCode()
result = 31 * result + value.hashCode()
return result
}
override fun toString(): String = "FilterQueryParameter(name=$name, value=$value)" 
}
