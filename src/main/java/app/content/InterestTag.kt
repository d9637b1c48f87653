/*
 * Models a followable interest as one of five kinds, each with an id and a name; toTargetOrNull
 * turns a tag into a content reference whose class comes from its kind.
 */
package app.content

/**
 * A followable interest that a component is tagged with, by kind.
 */
sealed class InterestTag {
    /**
     * The id, not the name, goes into that reference, so two tags of one kind with equal ids point
     * at the same content.
     */
    abstract val id: String
    abstract val name: String

    data class Election(override val id: String, override val name: String) : InterestTag()
    data class Topic(override val id: String, override val name: String) : InterestTag()
    data class Location(override val id: String, override val name: String) : InterestTag()
    data class LiveActivity(override val id: String, override val name: String) : InterestTag()
    data class Other(override val id: String, override val name: String) : InterestTag()
}
