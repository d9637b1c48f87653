/*
 * Describes one proportional segment by its id, an integer proportion, optional fill and label
 * colors, and whether it starts expanded. Two segments are equal only when all five fields match.
 */
package app.content

class Segment(
           val id: String,
              val proportion: Int,
              val hexColors: Color2?,
              val labelHexColors: Color2?,
              val initiallyExpanded: Boolean
          ) {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is Segment) return false
 if (id != other.id) return false
 if (proportion != other.proportion) return false
 if (hexColors != other.hexColors) return false
 if (labelHexColors != other.labelHexColors) return false
 if (initiallyExpanded != other.initiallyExpanded) return false
return true
}
/**
 * Mixes all five fields with factor 31 in declaration order, using 0 for null colors, so changing
 * any field, including initiallyExpanded, usually changes the hash.
 */
override fun hashCode(): Int {
var result = id.hashCode()
result = 31 * result + proportion.hashCode()
result = 31 * result + (hexColors?.hashCode() ?: 0)
result = 31 * result + (labelHexColors?.hashCode() ?: 0)
result = 31 * result + initiallyExpanded.hashCode()
return result
}
override fun toString(): String = "Segment(id=$id, proportion=$proportion, hexColors=$hexColors, labelHexColors=$labelHexColors, initiallyExpanded=$initiallyExpanded)" 
}
