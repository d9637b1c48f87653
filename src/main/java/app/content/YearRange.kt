/*
 * Holds a min and max year pair, made Parcelable by hand with two ints rebuilt through the CREATOR
 * field.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

data class YearRange(
    val min: Int,
    val max: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(min)
            writeInt(max)
        }
    }

    class YearRangeCreator : Parcelable.Creator<YearRange> {
        /**
         * The arguments are read in the order writeToParcel wrote them, min then max; reversing
         * either side would swap the two years.
         */
        override fun createFromParcel(parcel: Parcel): YearRange =
            YearRange(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<YearRange?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<YearRange> = YearRangeCreator()
    }
}
