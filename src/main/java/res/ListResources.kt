package res

import app.res.R

/** The colours of the card lists, under the names their cards read them by. */
object ListColor {
    val grey_90: Int get() = R.color.grey_90
}

/** The dimensions of the card lists (some read as float fractions through getValue()). */
object ListDimension {
    val card_placeholder_title_width: Int get() = R.dimen.card_placeholder_title_width
    val card_placeholder_subtitle1_width: Int get() = R.dimen.card_placeholder_subtitle1_width
}
