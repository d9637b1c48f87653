package app.content

import com.evtetec.velmedex.cfa.model.Text

/*
 * Returns the text of the first item in the list, or an empty string.
 */
fun List<Text>.firstText(): String = firstOrNull()?.text ?: ""
