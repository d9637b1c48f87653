package search

import io.reactivex.Single

/**
 * The search results from the server (app.browse.SearchRepository): by query, at a url (a filter's
 * search), and their further pages.
 */
interface SearchDataSource {

    fun search(query: String, exactMatch: Boolean): Single<SearchResponse2>

    fun getByUrl(url: String): Single<SearchResponse2>

    fun searchWithPage(query: String, page: String, pageSize: Int, exactMatch: Boolean?): Single<SearchResponse2>

    fun getPageByUrl(url: String, page: String, pageSize: Int, exactMatch: Boolean?): Single<SearchResponse2>
}
