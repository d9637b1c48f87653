package app.content

/*
 * Returns the text of the first item in the list, or an empty string.
 */
fun List<Text>.firstText(): String = firstOrNull()?.text ?: ""
