/*
 * A parcelable pair of title and value strings, compared and hashed by both. Its parcel layout,
 * title then value, is also read inline by SortOptionSelectionState, which embeds it without any
 * marker.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

class SortOption2(
  val title: String,
  val value: String
) : Parcelable {
  /**
   * Returns 0 because the parcel holds only strings and no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SortOption2) return false

    if (title != other.title) return false
    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String {
    return "SortOption(title=$title, value=$value)"
  }

  /**
   * This write order is the read order both in CREATOR and inside SortOptionSelectionState, so
   * changing it breaks both.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(value)
  }

  companion object CREATOR : Parcelable.Creator<SortOption2> {
    override fun createFromParcel(parcel: Parcel): SortOption2 {
      // The !! throws NullPointerException when a string slot was written as null.
      return SortOption2(
          title = parcel.readString()!!,
          value = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<SortOption2?> {
      return arrayOfNulls(size)
    }
  }

}
