package app.config3

import io.reactivex.Single

/**
 * How search is shown: as the layout screen addressed by the link "search", or as the plain search
 * fragment (app.di3.HomeTabs' search tab).
 */
interface SearchConfiguration {
    fun layoutSearchEnabled(): Single<Boolean>
}
