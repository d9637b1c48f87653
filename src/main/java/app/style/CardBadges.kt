package app.style

import androidx.compose.ui.graphics.Color

/**
 * The colours of a card's badges, one [banner] for each kind of badge (state badges, the topic
 * badge), and the colour of the dot between a state badge and the topic.
 */
data class CardBadges(
    val live: banner,
    val liveUpdates: banner,
    val breaking: banner,
    val developing: banner,
    val exclusive: banner,
    val topic: banner,
    val separatorColor: Color,
)
