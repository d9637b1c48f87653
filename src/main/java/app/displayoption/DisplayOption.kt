package app.displayoption

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of the display-option sheet, as its arguments carry it: the [type] it switches the
 * feed to ("list", "grid" ...), its [title] and [icon], and whether it is the one shown now
 * ([selected]).
 */
@Parcelize
data class DisplayOption(
    val type: String?,
    val title: String?,
    val icon: String?,
    val selected: Boolean,
) : Parcelable
