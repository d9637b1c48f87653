/*
 * Decorates another feed repository so that whatever the delegate emits passes through two stages
 * before reaching callers: personalization through SessionParameters with a shared
 * ComponentPersonalizer, then content fetching. Initial and page loads apply both stages to a
 * feed's whole component list and return a copy of the feed holding the new list. Placeholder
 * loads use the single-component forms of the same stages. The predicates, repository and settings
 * given to the constructor go to SessionParameters unchanged on every call.
 */
package app.feed.component

import app.cards2.ComponentData
import app.cards2.FeedPage as Feed
import downloadstate.DownloadStateResult as DefaultPersonalization
import app.feed.PrinoTiaRepository
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.ComponentPersonalizer
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentPredicate
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.LockingDownloadRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PersonalizationPolicy
import app.personalization.PersonalizationSettings
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A [PrinoTiaRepository] that wraps another [PrinoTiaRepository] and applies
 * personalization and content fetching to the returned [Feed].
 * 
 */
class PersonalizedFeedRepository(
  private val delegate: PrinoTiaRepository,
  private val shouldFetchPersonalizationPredicate: PersonalizationPolicy,
  defaultPersonalizationFactory: DefaultPersonalization.ComponentPersonalizationBuilder,
  bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
  followPersonalizationRepository: FollowPersonalizationRepository,
  progressPersonalizationRepository: ProgressPersonalizationRepository,
  downloadPersonalizationRepository: DownloadPersonalizationRepository,
  navigationPersonalizationRepository: NavigationPersonalizationRepository,
  playbackPersonalizationRepository: PlaybackPersonalizationRepository,
  followingCountPersonalizationRepository: FollowingCountPersonalizationRepository,
  interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository,
  private val shouldFetchContentPredicate: FetchContentPredicate,
  private val fetchContentRepository: FetchContentRepository,
  private val withContent: PersonalizationSettings
) : PrinoTiaRepository {
  /**
   * Built once per instance and reused by every load; the download repository is wrapped in
   * LockingDownloadRepository before being handed over.
   */
  private val personalizationRepository: ComponentPersonalizer =
    ComponentPersonalizer(
      defaultPersonalizationFactory,
      bookmarkPersonalizationRepository,
      followPersonalizationRepository,
      progressPersonalizationRepository,
      LockingDownloadRepository(downloadPersonalizationRepository),
      navigationPersonalizationRepository,
      playbackPersonalizationRepository,
      followingCountPersonalizationRepository
    )

  /**
   * Each emitted feed starts its own personalization chain; flatMapSingle subscribes to these
   * concurrently, so with several emissions the results can arrive in completion order rather than
   * emission order.
   */
  override fun loadInitial(parameters: PrinoTiaRequestParameters): Observable<Feed> =
    delegate.loadInitial(parameters)
        .flatMapSingle { governor -> fetchFeedWithPersonalization(governor) }

  /**
   * The placeholder is personalized first and its content fetched second; toMaybe turns the final
   * Single back into the Maybe this method returns, and an error in either step ends it with that
   * error.
   */
  override fun loadPlaceholder(placeholder: ComponentData): Maybe<ComponentData> =
    delegate
      .loadPlaceholder(placeholder)
      .flatMapSingle { governor: ComponentData -> fetchWithComponent(governor) }
      .flatMap { fetchContentForComponent(it) }
      .toMaybe()

  /**
   * Page loads take the same two stages as loadInitial, through a separate helper pair.
   */
  override fun loadPage(parameters: PrinoTiaRequestParameters): Observable<Feed> =
    delegate.loadPage(parameters)
        .flatMapSingle { governor -> fetchFeedWithContent(governor) }

  /**
   * Personalization covers the full component list before any content is fetched, and copy
   * replaces only components, so every other feed field carries over.
   */
  private fun fetchFeedWithContent(feed: Feed): Single<Feed> =
    SessionParameters.personalizeRoot(shouldFetchPersonalizationPredicate, personalizationRepository, feed.components)
      .flatMap { governor -> fetchContentFor(governor) }
      .map { personalized: List<ComponentData> -> feed.copy(components = personalized) }

  /**
   * Same chain as fetchFeedWithContent; this one serves initial loads.
   */
  private fun fetchFeedWithPersonalization(feed: Feed): Single<Feed> =
    SessionParameters.personalizeRoot(shouldFetchPersonalizationPredicate, personalizationRepository, feed.components)
      .flatMap { governor -> fetchContentForItems(governor) }
      .map { personalized: List<ComponentData> -> feed.copy(components = personalized) }

  /**
   * Passes the content predicate, repository and settings through unchanged; its body matches
   * fetchContentForItems.
   */
  private fun fetchContentFor(personalized: List<ComponentData>): Single<List<ComponentData>> =
    SessionParameters.fetchContentWithItems(
      shouldFetchContentPredicate, fetchContentRepository, withContent, personalized
    )

  private fun fetchContentForItems(personalized: List<ComponentData>): Single<List<ComponentData>> =
    SessionParameters.fetchContentWithItems(
      shouldFetchContentPredicate, fetchContentRepository, withContent, personalized
    )

  /**
   * Single-component form of the list personalization, used for placeholders.
   */
  private fun fetchWithComponent(component: ComponentData): Single<ComponentData> =
    SessionParameters.personalizeComponent(
      shouldFetchPersonalizationPredicate, personalizationRepository, component
    )

  /**
   * Fetches content for one already-personalized placeholder with the same predicate, repository
   * and settings the list loads use.
   */
  private fun fetchContentForComponent(personalized: ComponentData): Single<ComponentData> =
    SessionParameters.fetchContentWithComponent(
      shouldFetchContentPredicate, fetchContentRepository, withContent, personalized
    )
}
