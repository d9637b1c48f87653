package rk

/**
 * The text trimmed, or null when nothing but blanks remains.
 */
fun String?.clean(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/**
 * The text as a whole number, or null when it is not one.
 */
fun String.safeToInt(): Int? = trim().toIntOrNull()

fun Boolean?.orFalse(): Boolean = this ?: false
