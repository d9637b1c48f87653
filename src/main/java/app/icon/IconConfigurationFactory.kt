package app.icon

/**
 * Builds the icon configurations that other configurations start from.
 */
object IconConfigurationFactory {

    /** An icon with no root view, the default content and the default accessibility. */
    fun create(): IconConfiguration = IconConfiguration()
}
