package featureconfig

import condition.Condition

/**
 * One feature of a [RawCatalog]: its [name], the condition under which it applies ([expression];
 * null: always) and its [variants].
 */
data class RawFeatureConfiguration(
    val name: String,
    val expression: Condition?,
    val variants: List<RawVariant>,
) {
    /** A variant's [name], the share of users that get it ([allocation]) and its typed [value]. */
    data class RawVariant(val name: String, val allocation: Int, val value: RawVariantValue) {
        sealed class RawVariantValue {
            data class BooleanValue(val value: Boolean) : RawVariantValue()
            data class ColorValue(val value: String) : RawVariantValue()
            data class FloatValue(val value: Float) : RawVariantValue()
            data class IntValue(val value: Int) : RawVariantValue()
            data class StringValue(val value: String) : RawVariantValue()
            data class StringsValue(val value: List<String>) : RawVariantValue()
        }
    }
}
