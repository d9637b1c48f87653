package configuration

/**
 * Server environment whose configuration the app loads. [value] names its configuration file
 * (configuration-<value>.json, or /config/<value> on the content server).
 */
enum class Environment(val value: String) {
    SB("sb"),
    QA("qa"),
    PROD("prod"),
}
