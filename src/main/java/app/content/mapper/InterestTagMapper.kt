/*
 * Turns a raw interest tag into a typed one, or null when id or name is missing. A missing or
 * unrecognised type becomes Other.
 */
package app.content.mapper

import com.evtetec.api.unison.raw.elections.InterestTag
import app.content.InterestTag as InterestTarget

internal fun InterestTag.toInterestTagData(): InterestTarget? {
    return id?.let { tagId ->
        name?.let { tagName ->
            type?.let {
                // Matching is exact and case-sensitive, so "Election" becomes Other.
                when (it) {
                    "election" -> InterestTarget.Election(tagId, tagName)
                    "location" -> InterestTarget.Location(tagId, tagName)
                    "topic" -> InterestTarget.Topic(tagId, tagName)
                    "live-activity" -> InterestTarget.LiveActivity(tagId, tagName)
                    else -> InterestTarget.Other(tagId, tagName)
                }
            } ?: InterestTarget.Other(tagId, tagName)
        }
    }
}
