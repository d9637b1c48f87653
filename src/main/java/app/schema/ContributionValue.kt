package app.schema

/**
 * The roles of an article's contributors, as the content server names them.
 */
@Suppress("ClassName")
enum class title(val value: String) {
    AUTHOR("author"),
    WRITER("writer"),
    PHOTOGRAPHER("photographer"),
    VIDEOGRAPHER("videographer"),
    INTERVIEWER("interviewer"),
    EDITOR("editor"),
    PRODUCER("producer"),
    ILLUSTRATOR("illustrator"),
    ARTIST("artist"),
    RESEARCHER("researcher"),
    CREATOR("creator"),
}
