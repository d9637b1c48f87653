/*
 * Builds the personalization implementations for the component feed. It either wraps objects taken
 * from the ServiceSubcomponent (an import alias for AppComponent2) or returns fixed
 * implementations that need no input. The follow status and follow count sources both use
 * billingClient as their FollowRepository and followEventSource() as their event source. The
 * curried content reference factory built here has the same type as the parameter taken by the two
 * playback providers.
 */
package app.prinotia

import app.content.Content2
import app.content.mapper.ComponentContentBinder
import app.prinotia.padding.ComponentMapProvider
import app.prinotia.padding.DetailFilter
import app.prinotia.padding.ComponentDataFilter
import app.di.AppComponent2 as ServiceSubcomponent
import app.media.VideoItem
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository
import app.personalization.EmptyProgressRepository
import app.personalization.FetchContentPredicate
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.PersonalizationPolicy
import app.personalization.PersonalizationSettings
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import app.playback4.RelayMediaSourceHolder
import downloadstate.DownloadStateResult
import podcast.Podcast2
import followtype.ComponentDataToFollowTypeAdapter
import app.personalization.ConfigSource
import app.personalization.NavigationPersonalizationRepository
import app.content.Identifiable

/**
 * Provides the personalization implementations used by the component feed.
 */
class ServiceModule {

    /**
     * The subcomponent's userRepository serves as the UpdateAwareBookmarks behind the adapter.
     */
    fun provideBookmarkRepository(serviceSubcomponent: ServiceSubcomponent): BookmarkPersonalizationRepository =
        BookmarkRepositoryAdapter(serviceSubcomponent.userRepository)

    /**
     * Curried: the first call fixes the content class and the second supplies the id. For example,
     * factory(Podcast2::class.java)("abc") yields ContentReference2(Podcast2::class.java, "abc").
     */
    fun provideContentReferenceFactory(): (Class<out Identifiable>) -> (String) -> Content2.ContentReference2 =
        { type -> { Content2.ContentReference2(type, it) } }

    fun provideDefaultPlayerConfig(): DownloadStateResult.ComponentPersonalizationBuilder {
        return ComponentMapProvider()
    }

    /**
     * Takes no input and returns a new EmptyDownloadPersonalizationRepository on every call.
     */
    fun provideBookmarkMapper(): DownloadPersonalizationRepository {
        return EmptyDownloadPersonalizationRepository()
    }

    fun provideFollowAdapter(): FetchContentPredicate {
        return ComponentDataFilter()
    }

    /**
     * The trackingEnabled flag is handed to DetailFilter, which becomes the PersonalizationPolicy.
     */
    fun provideTrackingEnabled(trackingEnabled: Boolean): PersonalizationPolicy {
        return DetailFilter(trackingEnabled)
    }

    /**
     * followEventSource() is called on every invocation, and its result is stored in the adapter
     * as the update source.
     */
    fun provideFollowStatusSource(
        serviceSubcomponent: ServiceSubcomponent,
        typeAdapter: ComponentDataToFollowTypeAdapter
    ): FollowPersonalizationRepository = FollowAdapter(
        followRepository = serviceSubcomponent.billingClient,
        updateAwareFollowRepository = serviceSubcomponent.followEventSource(),
        typeAdapter = typeAdapter
    )

    /**
     * Wired like the follow status source, using the same subcomponent members, but it produces
     * counts instead.
     */
    fun provideFollowCountSource(
        serviceSubcomponent: ServiceSubcomponent
    ): FollowingCountPersonalizationRepository = FollowCountAdapter(
        followRepository = serviceSubcomponent.billingClient,
        updateAwareFollowRepository = serviceSubcomponent.followEventSource()
    )

    /**
     * The subcomponent's application context holder is returned as the ConfigSource.
     */
    fun provideServiceConfig(serviceSubcomponent: ServiceSubcomponent): ConfigSource {
        return serviceSubcomponent.applicationContextHolder()
    }

    fun provideServiceFactory(): NavigationPersonalizationRepository {
        return NavigationFetchErrorProvider()
    }

    /**
     * This provider and provideStreamSource differ only in the class bound into the factory: here
     * ids become Podcast2 references.
     */
    fun provideVideoPlayerSource(
        mediaPlayerInstanceHolder: RelayMediaSourceHolder,
        contentReference: (Class<out Identifiable>) -> (String) -> Content2.ContentReference2
    ): PlaybackPersonalizationRepository {
        return PlaybackStateProvider(contentReference(Podcast2::class.java), mediaPlayerInstanceHolder)
    }

    fun provideStreamSource(
        mediaPlayerInstanceHolder: RelayMediaSourceHolder,
        contentReference: (Class<out Identifiable>) -> (String) -> Content2.ContentReference2
    ): PlaybackPersonalizationRepository {
        // Here the bound class is VideoItem, so ids map to VideoItem references while the media
        // source holder is shared.
        return PlaybackStateProvider(contentReference(VideoItem::class.java), mediaPlayerInstanceHolder)
    }

    fun provideAnalyticsSink(): ProgressPersonalizationRepository {
        return EmptyProgressRepository()
    }

    /**
     * A new ComponentContentBinder serves as the PersonalizationSettings.
     */
    fun provideEventTracker(): PersonalizationSettings {
        return ComponentContentBinder()
    }
}
