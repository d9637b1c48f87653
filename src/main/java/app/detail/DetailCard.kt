package app.detail

import app.cards2.StateBadge
import app.content.MetadataTag2

/** A card of a detail screen that shows state badges: its [stateBadge] and its [metadataTags] (topic, count). */
interface DetailCard {
    val stateBadge: StateBadge
    val metadataTags: List<MetadataTag2>
}
