package components

import androidx.annotation.DrawableRes

/**
 * The button of a [Toast]: its [text], an optional [icon] (a drawable) beside it, and what a tap
 * does ([onClick]).
 */
class ToastAction(
    val text: String,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit,
)
