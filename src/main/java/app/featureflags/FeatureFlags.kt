package app.featureflags

/**
 * Feature flags as the feature configuration gives them, by name.
 */
object FeatureFlags {

    /**
     * The flag [name] with its raw [text]; [value] reads the text as a list of entries ("a,b"),
     * each trimmed, or [Value.Unset] when the flag has no text.
     */
    class Flag(val name: String, val text: String?) {

        val value: Value
            get() = text
                ?.split(',')
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?.let { Value.Exclusions(it) }
                ?: Value.Unset

        sealed interface Value {

            data class Exclusions(val values: List<String>) : Value

            data object Unset : Value
        }

        override fun toString(): String = "Flag($name=$text)"
    }
}
