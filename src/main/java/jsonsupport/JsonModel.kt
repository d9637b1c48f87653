package jsonsupport

/** com.squareup.moshi.JsonClass under a renamed package. */
typealias JsonModel = com.squareup.moshi.JsonClass
