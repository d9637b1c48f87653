package app.telemetry

/**
 * The context that a feed's courier adds to every event it sends ([courier.CourierBundle] with
 * the builder's `build`): it marks the event as coming from a group of components on a feed
 * screen. The builder is read again for each event, so the context is built when it is sent.
 */
class GroupContext private constructor() {

    class Builder {
        fun build(): GroupContext = GroupContext()
    }

    override fun toString(): String = "GroupContext"
}
