package app.feed.component

import app.util.UnexpectedCallException
import io.reactivex.Single

/** Default implementation of [LayoutSectionRepository] which throws error with every call. */
class UnexpectedSectionFetcher : LayoutSectionRepository {
  /**
   * The error reaches subscribers through the Single rather than being thrown by the call.
   */
  override fun fetchSection(id: String): Single<Any> = Single.error(UnexpectedCallException("unexpected section fetch call"))
}
