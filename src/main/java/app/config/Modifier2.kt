package app.config

/**
 * One modifier of a view or text configuration (its shape, border, padding, text alignment,
 * case or decoration); the configuration keeps them in a list and the renderer picks each kind.
 */
interface Modifier2

/** A border of a view: its [Spec] (width) or the [Border] stroke itself. */
sealed interface BorderSpec : Modifier2 {
    interface Spec : BorderSpec
    interface Border : BorderSpec
}

/** A padding given as a modifier. */
interface PaddingSpec : Modifier2
