package app.detailtag

/**
 * How a date detail tag is written, from its "format" (see raw.prinotia.DetailTag): relative to now
 * ("5 minutes ago"), or as a date in the tag's "style".
 */
enum class DetailTagFormat(val format: String) {
    RELATIVE("relative"),
    FORMATTED("formatted"),
}
