/*
 * Wraps a SortOption2 with a selected flag and parcels them flat: the option's two strings, then
 * an int. Equality comes from the data class and covers both fields.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

data class SortOptionSelectionState(
  val data: SortOption2,
  val selected: Boolean
): Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes the option's fields inline, so the reader must call SortOption2.CREATOR at the same
    // position before reading the flag.
    data.writeToParcel(dest,flags)
    // Stored as 1 or 0; reading treats any nonzero int as true.
    dest.writeInt(if(selected) 1 else 0 )
  }

  companion object CREATOR : Parcelable.Creator<SortOptionSelectionState> {
    override fun createFromParcel(parcel: Parcel): SortOptionSelectionState {
      return SortOptionSelectionState(
          SortOption2.CREATOR.createFromParcel(parcel),
          parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<SortOptionSelectionState?> {
      return arrayOfNulls(size)
    }
  }


}
