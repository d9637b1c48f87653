package text

/** Picks parts out of texts. */
object StringSlicer {
    /** The last character of [text]; throws NoSuchElementException when it is empty. */
    @JvmStatic
    fun lastChar(text: CharSequence): Char = text.last()
}
