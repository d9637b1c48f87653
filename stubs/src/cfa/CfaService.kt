// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package cfa

import app.playback.MediaDataSourceData
import datasource.MediaItemDataSource
import io.reactivex.Single
import media.MediaItem2

/** The media service: the media items (with their streams) of a content id. */
interface CfaService {
    fun fetchMedia(kind: String, id: String): Single<List<MediaItem2>>
}

class CfaMediaItemDataSource(private val cfaService: CfaService) : MediaItemDataSource {
    override fun load(data: MediaDataSourceData): Single<List<MediaItem2>> =
        cfaService.fetchMedia(data.dataSource.kind, data.dataSource.contentId ?: data.dataSource.sourceId)
}
