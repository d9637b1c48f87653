package res

import resources.R

/** The live-activity notification's layout, under the name its remote views read it by. */
object Layouts {
    val live_activity_notification: Int get() = R.layout.live_activity_notification
}

/** The views of the live-activity notification's layout. */
object Ids {
    val content: Int get() = R.id.content
    val title: Int get() = R.id.title
    val subtitle: Int get() = R.id.subtitle
    val bottomDescription: Int get() = R.id.bottomDescription
}
