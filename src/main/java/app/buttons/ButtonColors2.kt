package app.buttons

import buttons.StateColor

/** A colour and the colour it takes while pressed, as a button's parts read it. */
typealias TextSpanStyle2 = StateColor

/**
 * The colours of a button without a fill: its label's [text] colour (a transparent one keeps the
 * colour of the label's own text style) and its [border]'s colour.
 */
data class ButtonColors2(
    val text: TextSpanStyle2,
    val border: TextSpanStyle2,
)
