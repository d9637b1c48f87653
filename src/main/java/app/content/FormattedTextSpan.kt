/*
 * Describes one styled range of text by start offset, length and TextFormat, plus a url that
 * defaults to empty. All four fields take part in equality and hashing, so spans differing only in
 * url are distinct.
 */
package app.content

class FormattedTextSpan (
  val start: Int,
  val length: Int,
  val style: TextFormat,
  val url: String = ""
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FormattedTextSpan) return false

    if (start != other.start) return false
    if (length != other.length) return false
    if (style != other.style) return false
    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    // An Int's hashCode is the Int itself, so the hash starts from the raw start offset.
    var result = start.hashCode()
    result = 31 * result + length.hashCode()
    result = 31 * result + style.hashCode()
    result = 31 * result + url.hashCode()
    return result
  }

  override fun toString(): String {
    return "FormattedTextSpan(start=$start, length=$length, style=$style, url=$url)"
  }



}
