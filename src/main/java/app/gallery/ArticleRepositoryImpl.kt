package app.gallery

import app.analytics.PhotoRepository
import app.article.Article2
import app.article.ArticleRepository
import app.media.AudioRepository
import courier.Courier
import io.reactivex.Single
import store.EntityStoreOutput
import video.VideoRepository

/**
 * The articles of [entityStore] (from its cache, else from the server). The media repositories
 * and the courier are those of the article's photos, audio and videos.
 */
class ArticleRepositoryImpl(
    private val entityStore: EntityStoreOutput<Article2>,
    private val photoRepository: PhotoRepository,
    private val audioRepository: AudioRepository,
    private val videoRepository: VideoRepository,
    private val courier: Courier
) : ArticleRepository {

    override fun article(id: String): Single<Article2> = entityStore[id]
}
