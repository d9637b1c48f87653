package repository

import io.reactivex.Single
import page.Page

/** A source of the settings page. */
interface PageRepository {
    fun loadPage(): Single<Page>
}
