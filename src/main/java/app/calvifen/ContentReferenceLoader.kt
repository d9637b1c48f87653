/*
 * Loads the item a content reference points to by choosing a repository from the referenced class
 * and wrapping the loaded value in a Content2.Wrapper. fetchContent picks a loader, turns its
 * result into a Maybe, and casts the mapped value back to Wrapper. Photos and galleries both come
 * from the photo repository, and blogs and blog entries both come from the blog repository.
 * Reference types with no branch give an empty Maybe.
 */
package app.calvifen

import app.content.AbstractIdentifiable
import app.content.Content2 as Content
import app.content.Content2.Wrapper
import app.content.GalleryModel
import app.content.Identifiable
import app.content.Photo
import app.analytics.PhotoRepository
import app.blog.Blog2 as Blog
import app.blog.BlogEntry2 as BlogEntry
import et.BlogRepository
import io.reactivex.Maybe
import app.media.VideoItem
import video.VideoRepository
import app.abc.detail.WeatherComponent2 as WeatherComponent
import app.abc.detail.WeatherData2 as WeatherData
import weather.WeatherRepository
import app.personalization.FetchContentRepository
import app.article.Article2 as Article
import app.article.ArticleRepository

class ContentReferenceLoader(
    private val articleRepository: ArticleRepository,
    private val imageGalleryRepository: PhotoRepository,
    private val videoRepository: VideoRepository,
    private val blogRepository: BlogRepository,
    private val weatherRepository: WeatherRepository
) : FetchContentRepository {

    override fun fetchContent(reference: Content.ContentReference): Maybe<Content.Wrapper> {
        // The reference holds a Java class, so it is turned into a KClass before being compared
        // with the class literals. The match is exact, so a subclass falls through to the else
        // branch.
        return when (reference.type.kotlin) {
            // Each branch becomes a Maybe so that all branches share the type that the trailing
            // map runs on.
            Article::class -> loadArticles(reference.id).toMaybe()
            Photo::class -> loadPhotos(reference.id).toMaybe()
            GalleryModel::class -> loadGalleries(reference.id).toMaybe()
            VideoItem::class -> loadVideos(reference.id).toMaybe()
            Blog::class -> loadBlogs(reference.id).toMaybe()
            BlogEntry::class -> loadBlogEntries(reference.id).toMaybe()
            WeatherComponent::class -> loadWeather(reference.id).toMaybe()
            // Unsupported reference types resolve to nothing
            else -> Maybe.empty<Identifiable>()
        }.map { castToResult(it) }
    }

    private fun loadArticles(id: String) = articleRepository.article(id).map(::wrapArticle)

    private fun loadGalleries(id: String) = imageGalleryRepository.gallery(id).map(::wrapGallery)

    private fun loadPhotos(id: String) = imageGalleryRepository.photo(id).map(::wrapPhoto)

    private fun loadVideos(id: String) = videoRepository.video(id).map(::wrapVideo)

    private fun loadBlogs(id: String) = blogRepository.blog(id).map(::wrapBlog)

    private fun loadBlogEntries(id: String) = blogRepository.blogEntry(id).map(::wrapBlogEntry)

    /**
     * The requested id is paired with the loaded weather data to build the WeatherComponent that
     * gets wrapped.
     */
    private fun loadWeather(id: String) = weatherRepository.weather(id).map { wrapWeather(id, it) }

    private fun wrapArticle(it: Article) = Wrapper(it)

    private fun wrapPhoto(it: Photo) = Wrapper(it)

    private fun wrapGallery(it: GalleryModel) = Wrapper(it)

    private fun wrapVideo(it: VideoItem) = Wrapper(it)

    private fun wrapWeather(id: String, it: WeatherData) = Wrapper(WeatherComponent(id, it))

    private fun wrapBlog(it: Blog) = Wrapper(it)

    private fun wrapBlogEntry(it: BlogEntry) = Wrapper(it)

    /**
     * The when branches have different element types, so the combined type is widened; this cast
     * restores Wrapper. Every loader wraps its result, and the empty branch emits nothing, so the
     * cast never runs there.
     */
    private fun castToResult(it: Any) = it as Wrapper
}
