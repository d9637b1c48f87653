package logging

/**
 * The text a log entry or breadcrumb carries for this value: a string as it is, anything else in
 * its toString form.
 */
fun Any.asLoggableString(): String = this as? String ?: toString()
