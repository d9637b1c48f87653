/*
 * Picks the personalization map for a component by comparing its data class against known content
 * classes. Container kinds share EmptyPersonalization. Counts, recommendations, articles, podcasts
 * and blogs each get their own personalization. Video and gallery items get one only when the flag
 * is set, and any unmatched class gets an empty map.
 */
package app.prinotia.padding

import app.article.Article2
import app.blog.Blog2
import app.cards2.ComponentData
import app.cards2.dataClass
import app.content.ContentItem.Recommendations
import app.content.ContentKind
import app.content.CountItem.Count as Count2
import app.content.GalleryModel
import app.download.state.ComponentMapper
import app.download.state.ContentItemPersonalization
import app.download.state.CountPersonalization
import app.download.state.DefaultPersonalization
import downloadstate.DownloadStateResult.ComponentPersonalizationBuilder
import app.download.state.EmptyPersonalization
import app.media.VideoItem
import podcast.Podcast2

/**
 * The flag defaults to false, so a provider built with no arguments returns empty maps for video
 * and gallery data.
 */
class ComponentMapProvider(
    private val enabled: Boolean = false,
) : ComponentPersonalizationBuilder {

    override fun mapFor(componentData: ComponentData): Map<*, *> {
        // The checks below use exact class equality, so a subclass of a listed class falls through
        // to the empty map.
        val dataClass = componentData.dataClass

        return when {
            // Tiles, rows, grids, lists and banners all map to the same EmptyPersonalization.
            dataClass == ContentKind.Tiles::class
                || dataClass == ContentKind.Rows::class
                || dataClass == ContentKind.Grids::class
                || dataClass == ContentKind.Lists::class
                || dataClass == ContentKind.Banners::class -> personalizationMap(EmptyPersonalization)
            dataClass == Count2::class -> personalizationMap(CountPersonalization)
            dataClass == Recommendations::class -> personalizationMap(ContentItemPersonalization)
            dataClass == Article2::class -> personalizationMap(DefaultPersonalization)
            dataClass == Podcast2::class -> personalizationMap(ComponentMapper)
            dataClass == Blog2::class -> personalizationMap(DefaultPersonalization)
            // Video and gallery data are gated on the constructor flag. When it is off, both
            // behave like an unknown class.
            dataClass == VideoItem::class -> {
                if (enabled) personalizationMap(DefaultPersonalization) else emptyMap()
            }
            dataClass == GalleryModel::class -> {
                if (enabled) personalizationMap(DefaultPersonalization) else emptyMap()
            }
            else -> emptyMap<Any?, Any?>()
        }
    }
}
