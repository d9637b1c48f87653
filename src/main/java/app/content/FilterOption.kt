package app.content

import android.os.Parcel
import android.os.Parcelable

sealed class FilterOption : Parcelable {

	sealed class OptionGroupBase : FilterOption()

	data class Group(
		val title: String,
		val options: List<OptionGroupBase>
	) : OptionGroupBase(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<Group> {

				override fun createFromParcel(parcel: Parcel): Group {
					return Group(
						parcel.readString()!!,
						List(parcel.readInt()) {
							@Suppress("DEPRECATION")
							parcel.readParcelable<OptionGroupBase>(Group::class.java.classLoader)!!
						}
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<Group>(size)
			}
		}

		override fun describeContents() = 0

		/**
		 * Writes the title, the count, then each option with its class name so the reader rebuilds
		 * the right subtype. The order must match createFromParcel.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(title)
			dest.writeInt(options.size)
			options.forEach { dest.writeParcelable(it, flags) }
		}
	}

	sealed class TitledFilterOption : FilterOption() {
		abstract val title: String
		abstract val queryName: String
	}

	data class CheckBox(
		val id: String,
		override val title: String,
		override val queryName: String
	) : TitledFilterOption(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<CheckBox> {

				override fun createFromParcel(parcel: Parcel): CheckBox {
					return CheckBox(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<CheckBox>(size)
			}
		}

		override fun describeContents() = 0

		/**
		 * The write order id, title, queryName must match createFromParcel.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(title)
			dest.writeString(queryName)
		}
	}

	data class DateRange(
		val id: String,
		override val title: String,
		override val queryName: String,
		val range: ContentViewSource
	) : TitledFilterOption(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<DateRange> {

				override fun createFromParcel(parcel: Parcel): DateRange {
					return DateRange(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						ContentViewSource.CREATOR.createFromParcel(parcel)
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<DateRange>(size)
			}
		}

		override fun describeContents() = 0

		/**
		 * Field order must match createFromParcel. The range is written inline with no class
		 * marker, so it is read back directly through ContentViewSource.CREATOR.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(title)
			dest.writeString(queryName)
			range.writeToParcel(dest, flags)
		}
	}

	/**
	 * The range type is fully qualified because this class's own name shadows
	 * app.content.YearRange.
	 */
	data class YearRange(
		val id: String,
		override val title: String,
		override val queryName: String,
		val range: app.content.YearRange
	) : TitledFilterOption(), Parcelable {

		companion object {
			@Suppress("UNUSED")
			@JvmField
			val CREATOR = object : Parcelable.Creator<YearRange> {

				override fun createFromParcel(parcel: Parcel): YearRange {
					return YearRange(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						app.content.YearRange.CREATOR.createFromParcel(parcel)
					)
				}

				override fun newArray(size: Int) = arrayOfNulls<YearRange>(size)
			}
		}

		override fun describeContents() = 0

		/**
		 * Same layout as DateRange: three strings, then the range inline.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(title)
			dest.writeString(queryName)
			range.writeToParcel(dest, flags)
		}
	}
}
