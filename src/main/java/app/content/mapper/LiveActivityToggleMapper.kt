package app.content.mapper

import app.cards2.ComponentData
import app.content.InterestTarget
import app.content.toContentReference
import app.projection.LiveActivityToggleComponent2
import com.evtetec.api.unison.raw.elections.LiveActivityToggle

fun LiveActivityToggle.toLiveActivityData(
    index: Int
): ComponentData.Standard<LiveActivityToggleComponent2> {
    // The id joins hashCode and index with no separator. The content target is a LiveActivity
    // built from liveActivityId and title.
    return ComponentData.Standard(
        LiveActivityToggleComponent2(
            id = "${hashCode()}$index",
            title = title,
            liveActivity = liveActivityId,
            content = InterestTarget.LiveActivity(id = liveActivityId, name = title).toContentReference()
        )
    )
}
