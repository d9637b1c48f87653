package designsystem

/**
 * The style of a design-system button: the text it shows its label in.
 */
data class ButtonStyle(
    val textStyle: TextStyleHolder = TextStyleHolder(),
)
