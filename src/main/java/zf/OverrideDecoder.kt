package zf

/**
 * Puts a stored feature value in its plain text form: surrounding space and the quotes of a
 * JSON string are taken off ("\" true \"" becomes "true").
 */
class OverrideDecoder {
    fun decode(raw: String): String {
        val value = raw.trim()
        return if (value.length >= 2 && value.startsWith('"') && value.endsWith('"')) {
            value.substring(1, value.length - 1).trim()
        } else {
            value
        }
    }
}
