// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package datasource

import app.playback.MediaDataSourceData
import io.reactivex.Single
import media.MediaItem2

/** Looks the media items of one kind of data source up. */
interface MediaItemDataSource {
    fun load(data: MediaDataSourceData): Single<List<MediaItem2>>
}

sealed class DataSourceType {
    object Cfa : DataSourceType() {
        const val TYPE = "cfa"
    }
}

/** The data sources by type: a media data source is looked up by the source registered for its type. */
class DataSourceManager {
    private val sources = LinkedHashMap<String, MediaItemDataSource>()

    fun add(type: String, source: MediaItemDataSource) {
        sources[type] = source
    }

    fun load(data: MediaDataSourceData): Single<List<MediaItem2>> =
        sources[data.dataSourceType.dataSourceType]?.load(data)
            ?: Single.error(IllegalStateException("No data source for ${data.dataSourceType}"))
}
