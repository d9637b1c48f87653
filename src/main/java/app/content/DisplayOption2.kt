package app.content

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * A section's list-or-grid switch: the [key] its choice is kept under, the [type] shown now, the
 * [options] offered and the icon of the action-bar button ([iconResId]).
 */
@Parcelize
data class DisplayOption2(
    val key: String,
    val type: ThemeColorSpec,
    val options: List<Option>,
    @DrawableRes val iconResId: Int,
) : Parcelable {

    /**
     * One choice: the [type] it switches to, its [title] and [icon].
     */
    @Parcelize
    data class Option(
        val type: ThemeColorSpec,
        val title: String?,
        val icon: String?,
    ) : Parcelable
}
