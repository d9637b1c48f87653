package gv

/**
 * A feature that a component carries (such as the interest it lets the user follow); its state on
 * one component is a [Value], held in the component's personalization map under the feature's key.
 */
sealed interface Feature {

    sealed interface Value {
        /** The state of a followable interest: its [data] (an [InterestData]). */
        data class Interest(val data: Any) : Value
    }
}

/** A followable interest's state: whether the user follows it. */
data class InterestData(val isFollowed: Boolean)

/** The key under which a component's followable interest feature travels. */
val InterestFeature: String = features.InterestTagFeature.key
