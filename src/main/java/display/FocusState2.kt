package display

/**
 * How the content of an analytics event was shown: opened on its own screen ([IN_FOCUS]) or as a
 * card in a feed ([CARD]).
 */
enum class FocusState2(val value: String) {
    IN_FOCUS("in focus"),
    CARD("card"),
}

/**
 * The display mode as an analytics attribute.
 */
fun FocusState2.toPair(): Pair<String, String> = "display_mode" to value
