package app.feed.component

import io.reactivex.Single

/**
 * Fetches one section of a page layout by its id.
 */
interface LayoutSectionRepository {
    fun fetchSection(id: String): Single<Any>
}
