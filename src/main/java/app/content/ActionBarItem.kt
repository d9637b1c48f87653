/*
 * Holds a title and action pair that can travel through an Android Parcel. Equality and hashing
 * compare both strings, and the parcel layout writes title then action, which CREATOR reads back
 * in that same order.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

class ActionBarItem (
  val title: String = "",
  val action: String = ""
): Parcelable{


  /**
   * Returns 0 because only plain strings are written, with no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionBarItem) return false

    if (title != other.title) return false
    if (action != other.action) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the hashes as 31 * title hash + action hash, so items equal under equals always get
    // equal hashes.
    var result = title.hashCode()
    result = 31 * result + action.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionBarItem(title=$title, action=$action)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(action)
  }

  companion object CREATOR : Parcelable.Creator<ActionBarItem> {
    override fun createFromParcel(parcel: Parcel): ActionBarItem {
      // Must read in write order, title then action; the !! throws if a string slot holds null.
      return ActionBarItem(
          title = parcel.readString()!!,
          action = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ActionBarItem?> {
      return arrayOfNulls(size)
    }
  }

}
