package condition

import app.cards2.ComponentData

/**
 * When one alternative of a variant is shown: the payload's `condition` object, read as context keys
 * mapped to what each key requires. `true` asks for the key to be in the context and `false` for it
 * to be absent, `null` for no value under it; any other value must equal the context's entry (a
 * component by its block id, anything else by its text). A payload without a condition gives
 * requirements null, which never matches, so such an alternative is only reached as the variant's
 * default.
 */
data class Condition(val requirements: Map<String, Any?>?) {

    fun matches(context: Map<String, *>): Boolean =
        requirements?.all { (key, required) ->
            when (required) {
                true -> context.containsKey(key)
                false -> !context.containsKey(key)
                null -> context[key] == null
                else -> context[key]?.let { it.contextValue() == required.toString() } ?: false
            }
        } ?: false

    private fun Any.contextValue(): String = if (this is ComponentData) block.id else toString()
}
