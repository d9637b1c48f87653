package contentdefaults

import app.content.Content2
import app.personalization.FetchContentRepository
import io.reactivex.Maybe

/**
 * For feeds that fetch no content behind their components: every fetch completes empty.
 */
class NoOpFetchContentRepository : FetchContentRepository {
    override fun fetchContent(reference: Content2.ContentReference): Maybe<out Any> = Maybe.empty<Any>()
}
