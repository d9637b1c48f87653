package content

/**
 * How a module is drawn where its tags ask for a style of its own.
 */
sealed class ModuleStyle {

    /**
     * The interest module ("style:interestModule"): the user's interest tags in one row.
     */
    class Interest : ModuleStyle() {
        override fun equals(other: Any?): Boolean = other is Interest

        override fun hashCode(): Int = Interest::class.hashCode()

        override fun toString(): String = "ModuleStyle.Interest"
    }
}
