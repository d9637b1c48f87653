package ga0

/** com.squareup.moshi.Json under its shrunk name. */
typealias c_2 = com.squareup.moshi.Json
