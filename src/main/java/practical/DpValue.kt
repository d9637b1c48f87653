package practical

/**
 * A size in a stack: [amount] in [unit] (dp, a percentage of the parent, or columns).
 */
data class DpValue(
    val amount: Float,
    val unit: SizeUnit = SizeUnit.DP,
) {
    /** The [amount], under the name the modifiers read. */
    val value: Float get() = amount

    enum class SizeUnit { DP, PERCENTAGE, COLUMNS }
}
