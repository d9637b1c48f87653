package feedaction

/** An action the component feed is asked to carry out. */
interface FeedAction {

    /** An action aimed at one component of the feed, the one whose id is [targetId]. */
    interface ComponentTarget : FeedAction {
        val targetId: String
    }
}
