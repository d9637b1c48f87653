/*
 * Builds the fetchers, caches and entity stores for blogs and blog entries, and joins the two
 * stores into a single repository. Each fetcher makes two calls: it first asks the app component's
 * content API for an id, then loads the entity with that id from the typed entity API. The blog
 * store wraps each response in BlogEntityPair and maps Blog to Blog2. The blog-entry store maps
 * BlogEntry to BlogEntry2 and registers itself, so blog entries that arrive as associated content
 * of other responses are saved into it. Both stores use SizedCache storage keyed by the mapped
 * item's id.
 */
package app.di2

import com.evtetec.api.unison.entity.blog.Blog
import com.evtetec.api.unison.entity.blog.BlogEntityApi
import com.evtetec.api.unison.entity.blog.BlogEntityResponse
import com.evtetec.api.unison.entity.blog.BlogEntry
import com.evtetec.api.unison.entity.blog.BlogEntryEntityApi
import com.evtetec.api.unison.entity.blog.BlogEntryEntityResponse
import com.evtetec.api.unison.raw.Associated
import app.blog.BlogEntry2
import app.blog.Blog2
import et.BlogRepository
import io.reactivex.Single
import app.unison.mapper.mapBlog
import app.unison.mapper.mapBlogEntry
import app.completion.ContentResponse
import entities.AssociatedEntityStoreRegistry
import entities.EntityStoreFactory
import store.AssociatedVideoSaver
import py.CacheStorage
import py.EntityStore
import py.SizedCache
import store.EntityStores.VideoStoreBuilder
import app.selritia.SelriTiaRepository

class BlogModule {
  private fun identity(it: Blog2) = it

  /**
   * Calls the untyped fetcher with the id and casts the result to a Single of BlogEntityResponse.
   * Each emitted response is wrapped in a BlogEntityPair, so the store receives the blog and its
   * associated content as one ContentResponse.
   */
  private fun fetchBlogWithMapping(
    function: (Any?) -> Any?,
    id: String
  ): Single<ContentResponse<Blog>> =
    (function.invoke(id) as Single<BlogEntityResponse>)
      .map({ wrapBlogResponse(it) })

  private fun fetchBlogEntryById(
    api: BlogEntryEntityApi,
    it: String
  ): Single<BlogEntryEntityResponse> = api.blogEntry(it)

  private fun justTrue(): Single<Boolean> = Single.just(true)

  private fun acceptKey(it: String): Single<Boolean> = Single.just(true)

  private fun wrapBlogResponse(it: BlogEntityResponse): ContentResponse<Blog> =
    BlogEntityPair(it)

  private fun fetchBlogById(api: BlogEntityApi, it: String): Single<BlogEntityResponse> =
    api.blog(it)

  private fun acceptString(it: String): Single<Boolean> = Single.just(true)

  private fun getEntityId(it: Blog2): String? = it.id

  private fun getBlogEntryId(it: BlogEntry2): String? = it.id

  private fun getAssociatedItems(it: Associated) = it.entities

  private fun toBlogItem(it: Blog): Blog2 = it.mapBlog()

  /**
   * The value emitted by the content API's blog call is cast to String and used as the id for
   * api.blog. The second request starts only after the first succeeds, and an error from the first
   * reaches the subscriber without any call to api.
   */
  private fun fetchBlog(
    configurationComponent: AppComponent,
    api: BlogEntityApi,
    id: String
  ): Single<BlogEntityResponse> =
    (configurationComponent.contentApi().blog(id) as Single<Any>)
      .flatMap({ fetchBlogById(api, it as String) })

  /**
   * Uses the same two-step chain as fetchBlog, but through blogEntry on the content API and then
   * on BlogEntryEntityApi.
   */
  private fun fetchBlogEntry(
    configurationComponent: AppComponent,
    api: BlogEntryEntityApi,
    id: String
  ): Single<BlogEntryEntityResponse> =
    (configurationComponent.contentApi().blogEntry(id) as Single<Any>)
      .flatMap({ fetchBlogEntryById(api, it as String) })

  /**
   * Returns an untyped function so that it can be passed as the fetcher to createBlogStore. The
   * argument must be a String, or the cast inside throws when the function is invoked.
   */
  fun createBlogFetcher(
    configurationComponent: AppComponent,
    api: BlogEntityApi
  ): (Any?) -> Any? = { id: Any? -> fetchBlog(configurationComponent, api, id as String) }

  fun createBlogEntryFetcher(
    configurationComponent: AppComponent,
    api: BlogEntryEntityApi
  ): (Any?) -> Any? = { id: Any? -> fetchBlogEntry(configurationComponent, api, id as String) }

  /**
   * Each cached item must be a BlogEntry2, because its id is the cache key. The id is nullable, so
   * an item without an id yields a null key.
   */
  fun createBlogEntryStorage(): CacheStorage =
    SizedCache(1000, { it: Any? -> getBlogEntryId(it as BlogEntry2) })

  /**
   * Uses the same keying as the blog-entry cache, but for Blog2 items and with its own size
   * argument.
   */
  fun createBlogStorage(): CacheStorage =
    SizedCache(100, { it: Any? -> getEntityId(it as Blog2) })

  /**
   * The builder receives these parts in order: a fetch step through the supplied fetcher,
   * extraction of blogEntry from the response, mapping to BlogEntry2, the storage, and an update
   * checker. The update checker accepts every key. The builder itself is returned as the
   * EntityStore.
   */
  fun createBlogEntryStore(
    storage: CacheStorage,
    associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
    fetcher: (Any?) -> Any?
  ): EntityStore {
    val builder = VideoStoreBuilder(
      { id: String -> fetcher(id) as Single<BlogEntryEntityResponse> },
      { response: Any? -> (response as BlogEntryEntityResponse).blogEntry },
      { it: Any? -> (it as BlogEntry).mapBlogEntry() },
      storage,
      updateChecker = { it: Any? -> acceptString(it as String) },
    )
    // The registry keeps this lambda along with a reference to the builder. Whenever associated
    // content is handed to the registry, its blogEntries are saved into this same store.
    // Registration happens before the store is returned.
    associatedEntityStoreRegistry.register({ associated: Any? ->
      AssociatedVideoSaver.save(
        builder,
        ((associated as Associated).blogEntries),
      )
    })
    return builder
  }

  fun createBlogStore(
    storage: CacheStorage,
    associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
    fetcher: (Any?) -> Any?
  ): EntityStore {
    // The lambdas are positional, so their order must match the factory's parameters. In order
    // they are: fetch and wrap, map Blog to Blog2, storage, a key check that always emits true, a
    // second check that always emits true, extraction of associated entities, the registry, and a
    // final identity mapping of Blog2.
    return EntityStoreFactory.create(
      { fetchBlogWithMapping(fetcher, it as String) },
      { toBlogItem(it as Blog) },
      storage,
      { acceptKey(it as String) },
      { justTrue() },
      { getAssociatedItems(it as Associated) },
      associatedEntityStoreRegistry,
      { identity(it as Blog2) })
  }

  /**
   * The blog store must come first and the blog-entry store second.
   */
  fun createBlogRepository(blogEntityStore: EntityStore, blogEntryEntityStore: EntityStore): BlogRepository {
    return SelriTiaRepository(blogEntityStore, blogEntryEntityStore)
  }
}
