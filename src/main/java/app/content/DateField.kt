/*
 * Pairs a date string with a DateType and a LinkType, with all three fields in equality and
 * hashing. This makes instances consistent as map keys or set members; toString labels it "Date".
 */
package app.content

class DateField(
  val date: String,
  val value: DateType,
  val semantics: LinkType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateField) return false

    if (date != other.date) return false
    if (value != other.value) return false
    if (semantics != other.semantics) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash is built as (date * 31 + value) * 31 + semantics, so field order changes the
    // number.
    var result = date.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + semantics.hashCode()
    return result
  }

  override fun toString(): String {
    return "Date(date=$date, value=$value, semantics=$semantics)"
  }

}
