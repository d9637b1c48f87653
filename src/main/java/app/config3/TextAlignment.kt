package app.config3

/** Alignment of a text-only settings row; [value] is how a row names it. */
enum class TextAlignment(val value: String) {
    LEFT("left"),
    RIGHT("right"),
    CENTER("center"),
}
