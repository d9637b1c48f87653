/*
 * Maps a content reference to a follow type by comparing its type class with five content kinds,
 * and falls back to UNKNOWN for any other class; the nested singleton acts as the adapter by
 * passing invoke to that mapping.
 */
package app.deeplink

import app.content.Content2.ContentReference
import app.content.ContentKind
import model.Follow.FollowType
import followtype.ComponentDataToFollowTypeAdapter

abstract class ContentTypeMapperBase : ComponentDataToFollowTypeAdapter {
    object ContentTypeMapper : ContentTypeMapperBase() {
        /**
         * The when compares classes for equality, so a subclass of a listed kind still yields
         * UNKNOWN.
         */
        fun mapInputToType(input: ContentReference): FollowType = when (input.type) {
            ContentKind.Interest::class.java -> FollowType.INTEREST
            ContentKind.Topic::class.java -> FollowType.TOPIC
            ContentKind.Location::class.java -> FollowType.LOCATION
            ContentKind.Election::class.java -> FollowType.ELECTION
            ContentKind.LiveActivity::class.java -> FollowType.LIVE_ACTIVITY
            else -> FollowType.UNKNOWN
        }

        override fun invoke(input: ContentReference): FollowType = mapInputToType(input)
    }
}
