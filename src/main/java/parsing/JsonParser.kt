package parsing

/**
 * Reads a JSON text into an object of [type]; null when the text does not hold one.
 */
interface JsonParser {
    fun <T> parse(json: String, type: Class<T>): T?
}
