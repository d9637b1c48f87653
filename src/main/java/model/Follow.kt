package model

/** Something the user follows: the content with [id], of a followable [type]. */
data class Follow(val id: String, val type: FollowType) {

    /** The kinds of content that can be followed; [stringValue] is the type as the follow API names it. */
    enum class FollowType(val stringValue: String) {
        CHARACTER("character"),
        SERIES("series"),
        CREATOR("creator"),
        READING_LIST("reading_list"),
        INTEREST("interest"),
        TOPIC("topic"),
        LOCATION("location"),
        ELECTION("election"),
        LIVE_ACTIVITY("live_activity"),
        UNKNOWN("unknown"),
    }
}
