package json

import java.io.IOException

/**
 * A JSON document that can't be read as expected, e.g. one with content left after its value.
 */
class JsonException(message: String) : IOException(message)
