package model

/** What a live-activity notification shows: a title, and optionally a subtitle and a bottom line. */
interface LiveActivityData {
    fun title(): String

    fun subtitle(): String?

    fun bottomDescription(): String?
}
