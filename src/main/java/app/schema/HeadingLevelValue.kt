package app.schema

/**
 * The levels of a heading, as the content server names them.
 */
enum class HeadingLevelValue(val value: String) {
    TITLE1("title1"),
    TITLE2("title2"),
    TITLE3("title3"),
    SUBHEADLINE("subheadline"),
    HEADLINE("headline"),
}
