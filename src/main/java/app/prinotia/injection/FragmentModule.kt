/*
 * Provider functions that assemble fragment-level dependencies from injected subcomponents, the
 * fragment and the application. provideSchedulers builds a ScrollListener, the type that
 * provideAppBarBehavior and providePictureInPicture take as input. provideRelay takes its
 * EventPublisher from SharedBaseComponent, and provideObservable narrows that publisher to
 * playback events. The other providers each wrap or forward one dependency into the type a
 * consumer expects. The only shared inputs are the subcomponents passed in, so each provider can
 * be called in any order.
 */
package app.prinotia.injection

import cards.lists.DefaultLazyContainerScrollStateProvider
import android.app.Application
import android.util.TypedValue
import app.prinotia.padding.ComponentMapProvider
import app.calvifen.AutoPlayStateProvider
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di5.SharedBaseComponent
import app.events4.EventPublisher
import app.events4.PictureInPictureModeChanged
import app.feed2.PrinoTiaConfiguration
import app.feed2.PrinoTiaConfiguration.AppBarState.APPBAR_GONE
import app.feed2.PrinoTiaConfiguration.ContentWidth.NoOverrides
import app.following.tags.FollowingTagsSource
import app.following.tags.followingStateStream
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaToolbarFragment
import design.R
import downloadstate.DownloadStateResult.ComponentPersonalizationBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import localization.LocalizedStrings
import playback.PlaybackEvent
import messaging.PersonalizationMessaging
import scroll.ScrollListener
import helpers.StringHelper

class FragmentModule {

      fun provideFragmentHelper(
      serviceSubcomponent: AppComponent2,
      fragment: PrinoTiaToolbarFragment
  ): ComponentConfigurationContextDependencies {

    // Following tags come from the billing client and the fragment's context; requireContext
    // throws IllegalStateException if the fragment is not attached when this runs.
    return ComponentConfigurationContextDependencies(
        FollowingTagsSource(
            serviceSubcomponent.billingClient,
            fragment.requireContext()
        ),
        followingStateStream(serviceSubcomponent.followEventSource())
    )

  }

      fun provideAppBarBehavior(
      application: Application,
      visibilityScrollListener: ScrollListener
  ): PrinoTiaConfiguration {
    val value = TypedValue()
    application.resources.getValue(R.dimen.prism_simple_spacing_width_percent_full, value, true)

    // Content width is fixed at NoOverrides and the app bar at APPBAR_GONE, so only the scroll
    // listener differs between calls.
    return PrinoTiaConfiguration(
        contentWidth = NoOverrides,
        appBarState = APPBAR_GONE,
        visibilityScrollListener = visibilityScrollListener
    )
  }

      fun provideFactory(): ComponentPersonalizationBuilder {
    return ComponentMapProvider()
  }

      /**
       * Always an empty set, so a consumer of this set receives no scroll state providers from
       * here.
       */
      fun provideEmptySet(): Set<DefaultLazyContainerScrollStateProvider> = emptySet<DefaultLazyContainerScrollStateProvider>()

      fun provideRelay(homeMviSubcomponent: SharedBaseComponent): EventPublisher {
    return homeMviSubcomponent.provideThird()
  }

      fun providePictureInPicture(
      serviceSubcomponent: AppComponent2,
      castSubcomponent: AppSessionComponent,
      pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
      scrollListener: ScrollListener
  ): AutoPlayStateProvider {
    // Combines autoplay settings, picture-in-picture mode changes, scroll state and the current
    // cast session; because the subject is a BehaviorSubject, a new subscriber immediately sees
    // the latest mode change it holds.
    return AutoPlayStateProvider(serviceSubcomponent.getAutoPlaySettingsRepository(),
        pictureInPictureSubject,
        scrollListener,
        castSubcomponent.getCastSession())
  }

      fun provideStringHelper(
      stringHelper: StringHelper
  ): PersonalizationMessaging {
    // Adapts the string helper into the PersonalizationMessaging type by wrapping it in
    // LocalizedStrings.
    return LocalizedStrings(stringHelper)
  }

      fun provideSchedulers(): ScrollListener {
    // Passes the RxJava computation scheduler first and the Android main-thread scheduler second.
    return ScrollListener(Schedulers.computation(), AndroidSchedulers.mainThread())
  }

      /**
       * Uses the class token so subscribers receive only events that are PlaybackEvent instances.
       */
      fun provideObservable(relay: EventPublisher): Observable<PlaybackEvent> {
    return relay.observe(PlaybackEvent::class.java)
  }
}
