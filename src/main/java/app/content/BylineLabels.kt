/*
 * Returns a fixed label string for each contributor role, and several roles share "By". Because
 * the when has no else branch, it must cover every role, so a new role won't compile until it gets
 * a label here.
 */
package app.content

fun ContributorRole.bylineLabel(): String =
    when (this) {
        ContributorRole.AUTHOR -> "By"
        ContributorRole.WRITER -> "By"
        ContributorRole.CREATOR -> "By"
        ContributorRole.PHOTOGRAPHER -> "Photographed by"
        ContributorRole.VIDEOGRAPHER -> "Video by"
        ContributorRole.INTERVIEWER -> "As told to"
        ContributorRole.EDITOR -> "Edited by"
        ContributorRole.PRODUCER -> "Produced by"
        ContributorRole.ILLUSTRATOR -> "Illustrations by"
        ContributorRole.ARTIST -> "Art by"
        ContributorRole.RESEARCHER -> "Research by"
        ContributorRole.OTHER -> ""
    }
