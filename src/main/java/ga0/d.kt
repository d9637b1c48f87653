package ga0

/** com.squareup.moshi.JsonClass under its shrunk name. */
typealias d = com.squareup.moshi.JsonClass
