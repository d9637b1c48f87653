/*
 * Builds a live-activity toggle whose content is tagged with a LiveActivity interest tag. The tag
 * is made from the toggle's own activity id and title, and the id is hashCode followed by the
 * index.
 */
package app.content.mapper

import app.cards2.ComponentData
import app.content.Content2
import app.content.InterestTag
import app.projection.LiveActivityToggleComponent2
import com.evtetec.api.unison.raw.elections.LiveActivityToggle

fun LiveActivityToggle.toLiveActivityData(
    index: Int
): ComponentData.Standard<LiveActivityToggleComponent2> {
    return ComponentData.Standard(
        LiveActivityToggleComponent2(
            id = "${hashCode()}$index",
            title = title,
            liveActivity = liveActivityId,
            content = Content2.Tagged(InterestTag.LiveActivity(id = liveActivityId, name = title))
        )
    )
}
