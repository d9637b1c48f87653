package practical

/**
 * How much room one entry of a stack takes along the stack's axis: its own size ([Default]), an
 * equal share of the room the others leave ([Fill]), or a [Fixed] size.
 */
sealed class Distribution {

    data object Default : Distribution()

    data object Fill : Distribution()

    data class Fixed(val dpValue: DpValue) : Distribution()
}
