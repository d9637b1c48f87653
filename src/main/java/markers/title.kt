package markers

/**
 * Marks a model property that holds a key into the app's text resources (a resource key or a
 * dictionary key) rather than display text.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class title
