/*
 * Holds one contributor to a piece of content: a role, a name, and an optional affiliation, image,
 * url and linked content. Two contributors are equal only when all six fields match.
 */
package app.content

class Contributor2(
           val contribution: ContributorRole,
              val name: String,
              val affiliation: String?,
              val image: String?,
              val url: String?,
              val content: Content2?
          ) {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is Contributor2) return false
 if (contribution != other.contribution) return false
 if (name != other.name) return false
 if (affiliation != other.affiliation) return false
 if (image != other.image) return false
 if (url != other.url) return false
 if (content != other.content) return false
return true
}
/**
 * Folds the six fields in declaration order with the usual multiply-by-31 scheme, using 0 for each
 * null field, so two contributors that are equal by equals always give the same hash.
 */
override fun hashCode(): Int {
var result = contribution.hashCode()
result = 31 * result + name.hashCode()
result = 31 * result + (affiliation?.hashCode() ?: 0)
result = 31 * result + (image?.hashCode() ?: 0)
result = 31 * result + (url?.hashCode() ?: 0)
result = 31 * result + (content?.hashCode() ?: 0)
return result
}
override fun toString(): String = "Contributor(contribution=$contribution, name=$name, affiliation=$affiliation, image=$image, url=$url, content=$content)" 
}
