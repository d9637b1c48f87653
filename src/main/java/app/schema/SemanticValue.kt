package app.schema

/**
 * How a date is shown ("style" of a date component): relative to now or as an absolute date.
 */
enum class SemanticValue(val value: String) {
    RELATIVE("relative"),
    ABSOLUTE("absolute"),
}
