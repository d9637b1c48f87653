package app.schema

/**
 * Which date of the content a date component shows, as the content server names it.
 */
enum class DateValue(val value: String) {
    MODIFIED("modified"),
    PUBLICATION("publication"),
    ISO("iso"),
}
