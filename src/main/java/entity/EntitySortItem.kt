/*
 * A sort option with display text, a sort value and a name. It implements Parcelable so it can
 * travel in a Parcel. writeToParcel writes the three strings in order, and SortItemCreator reads
 * them back in that same order to rebuild an equal item.
 */
package entity

import android.os.Parcel
import android.os.Parcelable

class EntitySortItem(
    val text: String,
    val sortValue: String,
    private val sortName: String
) : Parcelable {
    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntitySortItem) return false

        if (text != other.text) return false
        if (sortValue != other.sortValue) return false
        if (sortName != other.sortName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + sortValue.hashCode()
        result = 31 * result + sortName.hashCode()
        return result
    }

    override fun toString(): String {
        return "EntitySortItem(text=$text, sortValue=$sortValue, sortName=$sortName)"
    }

    /**
     * The write order must match the read order in createFromParcel, or the fields come back
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(text)
            writeString(sortValue)
            writeString(sortName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntitySortItem> = SortItemCreator()
    }

    class SortItemCreator : Parcelable.Creator<EntitySortItem> {
        /**
         * If the next value in the parcel is not a non-null string, the !! throws instead of
         * giving a null field.
         */
        override fun createFromParcel(source: Parcel): EntitySortItem =
            EntitySortItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<EntitySortItem?> =
            arrayOfNulls(size)
    }
}
