package app.config3

/**
 * A feature value read from the feature configuration, as text, with its reading as a switch.
 */
class HomeStyle private constructor(private val value: String) {

    /** true for "true", "on", "yes", "enabled" or a non-zero number; false for their opposites. */
    fun asBoolean(): Boolean? = when (value.lowercase()) {
        "true", "on", "yes", "enabled" -> true
        "false", "off", "no", "disabled", "" -> false
        else -> value.toDoubleOrNull()?.let { it != 0.0 }
    }

    companion object {
        /** Null when there is no value. */
        fun parse(value: String?): HomeStyle? = value?.trim()?.let(::HomeStyle)
    }
}
