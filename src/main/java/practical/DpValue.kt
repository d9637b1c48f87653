package practical

/**
 * A size in a stack: [amount] in [unit] (dp, a percentage of the parent, or columns).
 */
data class DpValue(
    val amount: Float,
    val unit: SizeUnit = SizeUnit.DP,
) {
    enum class SizeUnit { DP, PERCENTAGE, COLUMNS }
}
