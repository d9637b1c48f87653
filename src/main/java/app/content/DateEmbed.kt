/*
 * An Embed value holding a date string, its LinkType and an optional AudioFocusMode. All three
 * fields decide equality and hashing, so two embeds with the same date but different formats are
 * not equal.
 */
package app.content

import app.dates.DateFormatOption as AudioFocusMode

class DateEmbed(
  val value: String,
  val semantics: LinkType,
  val format: AudioFocusMode?
) : Embed() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateEmbed) return false

    if (value != other.value) return false
    if (semantics != other.semantics) return false
    if (format != other.format) return false

    return true
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    result = 31 * result + semantics.hashCode()
    // A null format hashes as 0, which matches equals treating two null formats as equal.
    result = 31 * result + (format?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DateEmbed(value=$value, semantics=$semantics, format=$format)"
  }

}
