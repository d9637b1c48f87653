package app.schema

import com.squareup.moshi.Json

/**
 * The style of a span of text, as the content server names it.
 */
enum class TextStyle {
    @Json(name = "uppercase")
    Uppercase,

    @Json(name = "smallCaps")
    SmallCaps,

    @Json(name = "underline")
    Underline,

    @Json(name = "bold")
    Bold,

    @Json(name = "italic")
    Italic,

    @Json(name = "strikethrough")
    Strikethrough,
}
