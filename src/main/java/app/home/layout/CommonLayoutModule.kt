/*
 * Supplies objects for a home layout screen: most personalization repositories are returned as
 * empty or no-op implementations, while the grid configuration, view dependencies and localized
 * messaging are built from the helpers and activity passed in. Apart from
 * provideThemeConfiguration, which hands back its argument, every provider constructs a new object
 * on each call, and the module holds no state. observeHomeLayoutUpdates is the one reactive path:
 * it narrows the home subcomponent's event stream to events whose tab title matches this layout
 * and turns each one into the ScrollToTopEvent signal. The two private classes are the no-op
 * reference resolver and progress repository that their providers return.
 */
package app.home.layout

import androidx.appcompat.app.AppCompatActivity
import app.cards2.ComponentData
import app.content.Content2
import app.di3.HomeSubcomponent
import layout.Theme
import app.theme.ApplicationTheme
import theme.CustomTheme
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import home.AudioFocusMode
import sectionlayout.ScrollToTopEvent
import messaging.PersonalizationMessaging
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.EmptyBookmarkPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository
import app.personalization.EmptyFollowingCountPersonalizationRepository
import app.personalization.EmptyInterestBasedRecommendationsRepository
import app.personalization.EmptyNavigationRepository
import app.personalization.EmptyPlaybackRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PlaceholderPersonalization
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import personalization.MediaProgressEntry
import personalization.PlaybackProgressEvent
import app.prism.R
import prism.LayoutConfiguration
import prism.PrismContentConfiguration
import app.reactive.stubCompletable
import app.reactive.stubMaybe
import helpers.IntegerHelper
import helpers.StringHelper
import localization.LocalizedStrings
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

class CommonLayoutModule {

    /**
     * A new empty bookmark repository is built on every call, so two callers never share one
     * instance.
     */
    fun provideSectionBinder(): BookmarkPersonalizationRepository = EmptyBookmarkPersonalizationRepository()

    /**
     * Sets only the layout's column count, which integerHelper reads from the prism_grid_count
     * integer resource; any other PrismContentConfiguration parameters keep their defaults.
     */
    fun provideGridLayoutConfiguration(integerHelper: IntegerHelper): PrismContentConfiguration {
        return PrismContentConfiguration(
            layout = LayoutConfiguration(columns = integerHelper.getInteger(R.integer.prism_grid_count))
        )
    }

    fun provideLayoutProvider(): DownloadPersonalizationRepository = EmptyDownloadPersonalizationRepository()

    /**
     * Bundles the three theme objects with the activity's supportFragmentManager, so the result is
     * tied to that one activity.
     */
    fun provideActivityThemeConfig(
        activity: AppCompatActivity,
        applicationTheme: ApplicationTheme,
        customTheme: CustomTheme,
        theme: Theme
    ): ViewDependencies {
        return ViewDependencies(
            applicationTheme = applicationTheme,
            theme = theme,
            customTheme = customTheme,
            fragmentManager = activity.supportFragmentManager
        )
    }

    fun provideReferenceResolver(): FetchContentRepository {
        // Every fetchContent call on this resolver completes empty, so content references are
        // never resolved into content.
        return app.home.layout.CommonLayoutModule.NoOpReferenceResolver()
    }

    fun provideAnalyticsAdapter(): FollowingCountPersonalizationRepository = EmptyFollowingCountPersonalizationRepository()

    /**
     * Returns the same empty class as provideEventHandler, typed here as
     * PlaceholderPersonalization; the two calls give separate instances.
     */
    fun provideDataTransformer(): PlaceholderPersonalization = EmptyInterestBasedRecommendationsRepository()

    fun provideEventHandler(): InterestBasedRecommendationsPersonalizationRepository =
        EmptyInterestBasedRecommendationsRepository()

    /**
     * Returns the Theme it receives unchanged, with no copy and no wrapper.
     */
    fun provideThemeConfiguration(themeConfiguration: Theme): Theme {
        return themeConfiguration
    }

    fun provideErrorComponentProvider(): NavigationPersonalizationRepository {
        return EmptyNavigationRepository()
    }

    /**
     * Messages come from LocalizedStrings, which reads them through the given stringHelper.
     */
    fun provideStringFormatter(stringHelper: StringHelper): PersonalizationMessaging {
        return LocalizedStrings(stringHelper)
    }

    fun provideNavigationContentProvider(): PlaybackPersonalizationRepository {
        return EmptyPlaybackRepository()
    }

    fun provideNoOpComponentActions(): ProgressPersonalizationRepository {
        return app.home.layout.CommonLayoutModule.NoOpComponentActions()
    }

    /**
     * fetchContent ignores the reference and returns Maybe.empty, so subscribers get completion
     * with no value and no error.
     */
    private class NoOpReferenceResolver : FetchContentRepository {
        override fun fetchContent(
            reference: Content2.ContentReference
        ): Maybe<out Any> {
            return Maybe.empty<Any>()
        }
    }

    /**
     * loadProgress, saveProgress and clearProgress delegate to the stub helpers. observeProgress
     * completes at once without emitting.
     */
    private class NoOpComponentActions : ProgressPersonalizationRepository {
        override fun loadProgress(
            componentData: ComponentData
        ): Maybe<MediaProgressEntry> {
            return stubMaybe()
        }

        override fun saveProgress(componentData: ComponentData): Completable {
            return stubCompletable()
        }

        override fun clearProgress(componentData: ComponentData): Completable {
            return stubCompletable()
        }

        override fun observeProgress(): Observable<PlaybackProgressEvent> {
            return Observable.empty()
        }
    }

    // Emits a refresh signal for every home event that targets this layout
    fun observeHomeLayoutUpdates(
        homeMviSubcomponent: HomeSubcomponent,
        layoutArguments: LayoutArguments
    ): Observable<Any> {
        // A home event passes only when its tab title equals layoutArguments.title. For example, a
        // tab titled News reaches the layout titled News and is dropped by one titled Sports. Two
        // layouts that share a title would both react to the same event.
        return homeMviSubcomponent.observeEvents()
            .filter { it.matchesLayout(layoutArguments) }
            .map { it.toEmptyResult() }
    }

    /**
     * Exact equals comparison of the two titles; no trimming or normalising is done first.
     */
    private fun AudioFocusMode.matchesLayout(
        layoutArguments: LayoutArguments
    ): Boolean = this.tab.title == layoutArguments.title

    /**
     * Every match maps to the same ScrollToTopEvent object, so subscribers learn only that an event
     * happened and get none of its content.
     */
    private fun AudioFocusMode.toEmptyResult(): Any = ScrollToTopEvent
}
