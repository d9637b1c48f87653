package resources

/** The app's text styles, under the names the card binders read them by. */
object Styles {
    val Prism_TextAppearance_T20_Alternative: Int get() = R.style.Prism_TextAppearance_T20_Alternative
}
