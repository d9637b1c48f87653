/*
 * Wires the article feature: a Retrofit-created ArticleApi and a fetcher that first resolves an id
 * through the app component's article API and then loads the article. A SizedCache and an entity
 * store built from these turn raw articles into Article2. The store is exposed again as
 * EntityStoreOutput, which feeds the repository together with the photo, audio and video
 * repositories and the courier.
 */
package app.di2

import app.article.Article2
import app.article.ArticleRepository
import entities.AssociatedEntityStoreRegistry
import entities.EntityStoreFactory
import com.evtetec.api.unison.ArticleApi
import com.evtetec.api.unison.raw.Article
import com.evtetec.api.unison.raw.ArticleResponse
import com.evtetec.api.unison.raw.Associated
import app.completion.ContentResponse
import courier.Courier
import network.retrofit.RetrofitClient
import io.reactivex.Single
import mapper.toArticleModelOrDefault
import app.media.AudioRepository
import video.VideoRepository
import app.analytics.PhotoRepository
import app.gallery.ArticleRepositoryImpl
import store.CacheStorage
import store.EntityStore
import store.EntityStoreOutput
import store.SizedCache
import app.di.SessionComponent as TelemetrySubComponent

class ArticleModule {

    /**
     * Hands out the courier owned by the telemetry subcomponent instead of building one here.
     */
    fun provideCourier(telemetrySubComponent: TelemetrySubComponent): Courier = telemetrySubComponent.courier()

    /**
     * Returns the same store object, typed as its output side, so consumers such as the repository
     * see only EntityStoreOutput.
     */
    fun asEntityStore(store: EntityStore<Article2>): EntityStoreOutput<Article2> = store

    fun provideArticleApi(
        retrofitClient: RetrofitClient
    ): ArticleApi = retrofitClient.create(ArticleApi::class.java)

    /**
     * Wraps fetchArticle in a plain function so the store only needs an id; the component and the
     * API are captured when this is provided.
     */
    fun provideArticleFetcher(
        configurationComponent: AppComponent,
        api: ArticleApi
    ): Function1<String, Single<ArticleResponse>> = { id: String ->
        fetchArticle(configurationComponent, api, id)
    }

    fun provideArticleRepository(
        entityStore: EntityStoreOutput<Article2>,
        photoRepository: PhotoRepository,
        audioRepository: AudioRepository,
        videoRepository: VideoRepository,
        courier: Courier
    ): ArticleRepository = ArticleRepositoryImpl(
        entityStore,
        photoRepository,
        audioRepository,
        videoRepository,
        courier
    )

    /**
     * Given the size 100 and a selector that reads each article's id.
     */
    fun provideArticleStorage(): CacheStorage<Article2> = SizedCache(100) { it.id }

    /**
     * Fetcher results are wrapped so the factory reads a ContentResponse, and associatedItems
     * takes the articles from each response's associated block. The update check and the
     * associated-content check emit true on every call.
     */
    fun provideArticleStore(
        storage: CacheStorage<Article2>,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        fetcher: Function1<String, Single<ArticleResponse>>
    ) : EntityStore<Article2> = EntityStoreFactory.create(
        fetcher = { id: String -> fetcher(id).map { wrapResponse(it) } },
        transform = { article: Article -> article.toArticleModelOrDefault() },
        storage = storage,
        updateChecker = { Single.just(true) },
        associatedContentToAdd = { Single.just(true) },
        copyContentToStoreInCache = { article: Article2 -> copyArticleItems(article) },
        associatedItems = { associated: Associated -> associated.articles },
        associatedEntityStoreRegistry = associatedEntityStoreRegistry
    )

    /**
     * Adapts ArticleResponse to ContentResponse by forwarding associated() and content() to its
     * fields; it holds no other state.
     */
    private class ArticleResponseWrapper(private val response: ArticleResponse) : ContentResponse<Article> {
        override fun associated() = response.associated
        override fun content() = response.article
    }

    private companion object {
        /**
         * Two calls run in sequence: the component's article API gives a value for the id, and
         * that value is cast to String and passed to ArticleApi.article. The returned Single emits
         * that article response.
         */
        fun fetchArticle(
            configurationComponent: AppComponent,
            api: ArticleApi,
            id: String
        ): Single<ArticleResponse> =
            (configurationComponent.articleApi().fetchArticle(id) as Single<*>)
                .map { url -> url as String }
                .flatMap(api::article)

        fun wrapResponse(response: ArticleResponse): ContentResponse<Article> {
            return ArticleResponseWrapper(response)
        }

        /**
         * The sections are copied into a new ArrayList, so the cached Article2 and the original do
         * not share one list object; the section items themselves are not copied.
         */
        fun copyArticleItems(article: Article2) = article.copy(sections = ArrayList<Any>(article.sections))
    }
}
