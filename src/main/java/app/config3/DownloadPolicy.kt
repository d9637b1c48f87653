/*
 * Download policy choices, each tied to the string stored for it.
 */
package app.config3

enum class DownloadPolicy(val value: String) {
    NO_DATA(""),
    ALWAYS_ALLOW("alwaysAllow"),
    ASK_IF_OVER_SIZE("askIfOverSize"),
    ALWAYS_ASK("alwaysAsk"),
    RECOMMENDED("recommended"),
    DIGITAL_ONLY("digitalOnly"),
    PRINT_ONLY("printOnly");

    companion object {
        /**
         * Matches on the stored string, not on the enum name; input with no match gives NO_DATA.
         */
        fun fromValue(name: String): DownloadPolicy {
            return values().find { it.value == name } ?: NO_DATA
        }
    }
}
