/*
 * Wraps another PageRepository and passes the loaded page through unchanged. When the page's
 * dropdown has no rows, the load fails with an IllegalStateException instead.
 */
package app.settings

import io.reactivex.Single
import page.Page
import repository.PageRepository

class NonEmptyPageRepository(private val localRepository: PageRepository) : PageRepository {

    override fun loadPage(): Single<Page> = localRepository.loadPage().flatMap { it.requireNonEmptyPage() }

    private fun Page.requireNonEmptyPage(): Single<Page> {
        return if (this.dropdown().rows.isEmpty()) {
            Single.error(IllegalStateException("Page doesn't have any sections"))
        } else {
            Single.just(this)
        }
    }
}
