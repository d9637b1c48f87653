package contentconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a group's list runs: across the screen as a carousel ([ListType.HORIZONTAL]) or down it.
 */
@Parcelize
data class ListConfiguration(val listType: ListType) : Parcelable {

    enum class ListType { HORIZONTAL, VERTICAL }
}
