package gv

/**
 * How many followers (or followed items) a piece of content has, as a component's state.
 */
data class FollowCount(val count: Int)
