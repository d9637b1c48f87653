package app.content

import android.os.Parcel
import android.os.Parcelable

/**
 * The bounds a date-range filter offers, from [min] to [max], both of one precision.
 */
data class DateRange(
    val min: DateValue,
    val max: DateValue,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written as min, then max; createFromParcel reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(min, flags)
        dest.writeParcelable(max, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRange> = object : Parcelable.Creator<DateRange> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): DateRange = DateRange(
                parcel.readParcelable(DateValue::class.java.classLoader)!!,
                parcel.readParcelable(DateValue::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
        }
    }
}

/**
 * The range a user picked within a date-range filter's bounds.
 */
typealias DateRange2 = DateRange
