package features

/**
 * A feature that a component carries (a module built from the user's interests, an interest row,
 * a followable interest tag). A component's features travel in its personalization map under
 * their [key], each with its [State].
 */
interface ComponentFeature {

    val key: String

    /**
     * A feature's state on one component: [active] once the user has acted on it.
     */
    data class State(val active: Boolean) {
        companion object {
            fun initial() = State(active = false)
        }
    }
}

/** A module whose content is recommended from the user's interests. */
object BasedOnInterestFeature : ComponentFeature {
    override val key: String = "feature:basedOnInterest"
}

/** The interest row of a grouped interest module. */
object InterestModuleFeature : ComponentFeature {
    override val key: String = "feature:interestModule"
}

/** A single interest tag that the user can follow. */
object InterestTagFeature : ComponentFeature {
    override val key: String = "feature:interestTag"
}
