/*
 * Builds a content predicate that keeps only component data whose block DetailHelper reports as
 * collapsible and whose data class is exactly GalleryModel.
 */
package app.prinotia.injection

import app.content.GalleryModel
import app.prinotia.padding.DetailHelper
import app.personalization.FetchContentPredicate
import app.cards2.ComponentData
import app.cards2.dataClass

class ComponentFilters {

    fun createVideoFilter(): FetchContentPredicate =
        FetchContentPredicate { data: ComponentData -> isVideoPlaybackData(data) }

    companion object {
        /**
         * This compares class objects for equality, so subclasses of GalleryModel do not match.
         */
        fun isVideoPlaybackData(data: ComponentData): Boolean =
            DetailHelper.isCollapsible(data.block()) &&
                GalleryModel::class == data.dataClass
    }
}
