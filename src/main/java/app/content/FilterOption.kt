/*
 * Models a tree of filter options that can be written to and read back from a Parcel. A
 * GroupOption holds a title and a list of children, each either another group or a titled leaf.
 * Leaves carry an id, a display title and a queryName, and the two range options add a range
 * value. Each type's writeToParcel and its CREATOR's createFromParcel must handle the same fields
 * in the same order, because a Parcel stores no field names. Group children are written with their
 * class name and read back by that name, while ranges are written inline and read through their
 * own CREATOR.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

sealed class FilterOption : Parcelable {

	/**
	 * Only subtypes of this class can be children of a GroupOption, which is what lets groups nest
	 * inside groups.
	 */
	sealed class OptionGroupBase : FilterOption()

	data class GroupOption(
		val title: String,
		val options: List<OptionGroupBase>
	) : OptionGroupBase(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<GroupOption> {

				override fun createFromParcel(parcel: Parcel): GroupOption {
					return GroupOption(
						parcel.readString()!!,
						List(parcel.readInt()) {
							@Suppress("DEPRECATION")
							parcel.readParcelable<OptionGroupBase>(GroupOption::class.java.classLoader)!!
						}
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<GroupOption>(size)
			}
		}

		/**
		 * Zero means the parcel carries no file descriptors.
		 */
		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(title)
			dest.writeInt(options.size)
			options.forEach { dest.writeParcelable(it, flags) }
		}
	}

	/**
	 * Shared by the leaf options so callers can read title and queryName without knowing the
	 * concrete type.
	 */
	sealed class TitledFilterOption : OptionGroupBase() {
		abstract val title: String
		abstract val queryName: String
	}

	data class CheckBoxOption(
		val id: String,
		override val title: String,
		override val queryName: String
	) : TitledFilterOption(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<CheckBoxOption> {

				override fun createFromParcel(parcel: Parcel): CheckBoxOption {
					// Reads id, title and queryName in the order writeToParcel writes them.
					return CheckBoxOption(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<CheckBoxOption>(size)
			}
		}

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(title)
			dest.writeString(queryName)
		}
	}

	data class DateRangeOption(
		val id: String,
		override val title: String,
		override val queryName: String,
		val range: DateRange
	) : TitledFilterOption(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<DateRangeOption> {

				override fun createFromParcel(parcel: Parcel): DateRangeOption {
					return DateRangeOption(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						DateRange.CREATOR.createFromParcel(parcel)
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<DateRangeOption>(size)
			}
		}

		override fun describeContents() = 0

		/**
		 * Field order must match createFromParcel. The range is written inline with no class
		 * marker, so it is read back directly through DateRange.CREATOR.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(title)
			dest.writeString(queryName)
			range.writeToParcel(dest, flags)
		}
	}

	data class YearRangeOption(
		val id: String,
		override val title: String,
		override val queryName: String,
		val range: app.content.YearRange
	) : TitledFilterOption(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<YearRangeOption> {

				override fun createFromParcel(parcel: Parcel): YearRangeOption {
					return YearRangeOption(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						app.content.YearRange.CREATOR.createFromParcel(parcel)
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<YearRangeOption>(size)
			}
		}

		override fun describeContents() = 0

		/**
		 * Same layout as DateRangeOption: three strings, then the range inline.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(title)
			dest.writeString(queryName)
			range.writeToParcel(dest, flags)
		}
	}
}
