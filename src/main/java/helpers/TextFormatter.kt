package helpers

/** Formats the app's texts with the strings that [stringHelper] reads. */
class TextFormatter(private val stringHelper: StringHelper)
