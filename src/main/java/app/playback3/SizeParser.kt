/*
 * Parses a "WIDTHxHEIGHT" string such as "640x480" into Pair(640, 480); any other shape or a
 * non-integer part yields null.
 */
package app.playback3

fun String.parseSize(): Pair<Int, Int>? {
    val dimensions = split("x")
    return if (dimensions.size == 2) {
        val width = dimensions.first().toIntOrNull()
        val height = dimensions.last().toIntOrNull()
        if (width == null || height == null) {
            null
        } else {
            Pair(width, height)
        }
    } else {
        null
    }
}
