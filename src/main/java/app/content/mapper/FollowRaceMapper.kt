/*
 * Builds a follow-race component from a raw race payload. The header is mapped inline with the
 * same rules as Header.toHeader, and each column becomes a paragraph. The content is tagged with
 * the interest tag when one can be built and is Empty otherwise.
 */
package app.content.mapper

import app.cards2.ComponentData
import app.content.Content2
import app.content.Header2
import app.projection.FollowRaceComponentDetail
import app.unison.mapper.toInteractions
import app.unison.mapper.toParagraph
import app.unison.mapper.toUpdates
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.elections.FollowRace

fun FollowRace.toFollowRaceData(
    index: Int,
    updates: Updates?,
    tags: List<String>
): ComponentData.Standard<FollowRaceComponentDetail> {
    val interestTagData = interestTag.toInterestTagData()
    // The id is the payload's hashCode followed by the index as text. For example, hash 123 with
    // index 4 gives "1234", and equal payloads at the same index give the same id.
    val id = "${hashCode()}$index"
    return ComponentData.Standard(
        FollowRaceComponentDetail(
            id = id,
            electionHeader = Header2(
                primaryText = header.title?.toParagraph(),
                secondaryText = header.description?.toParagraph(),
                interactions = header.attribution?.toInteractions() ?: emptyList(),
                // The subheaders have no place in Header2; its tooltip is not sent in this payload.
                tooltip = null
            ),
            columns = columns.map { it.toParagraph() },
            content = interestTagData?.let { Content2.Tagged(it) } ?: Content2.Empty,
            interestTag = interestTagData,
            updates = updates.toUpdates(),
            tags = tags
        )
    )
}
