/*
 * Provides the component feed's dependencies to Dagger, mostly by handing out members of the
 * EventComponent and SharedBaseComponent subcomponents and otherwise building fresh objects. The
 * ScrollListener from provideVisibilityScrollListener feeds the toolbar configuration. No method
 * has a scope annotation, so Dagger runs each one again for every injection.
 */
package app.di8

import android.app.Application
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import app.prinotia.padding.ComponentMapProvider
import app.di.AppComponent2 as ServiceSubcomponent
import app.di5.SharedBaseComponent
import app.events4.EventPublisher
import app.feed2.PrinoTiaConfiguration
import app.following.tags.followingStateStream
import app.following.tags.FollowingTagsSource
import app.injection.EventComponent
import app.ui.common.ComposableSlot
import cards.lists.DefaultLazyContainerScrollStateProvider
import prinotia.ComponentConfigurationContextDependencies
import actions.ComponentActionSink
import dagger.Module
import dagger.Provides
import designsystem.R
import localization.LocalizedStrings
import messaging.PersonalizationMessaging
import downloadstate.DownloadStateResult
import scroll.ScrollListener
import helpers.StringHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Injection for components extension components created in app
 */
@Module
class ComponentModule {

  @Provides
  fun provideComponentActionHandler(componentComposeSubcomponent: EventComponent): ComponentActionSink {
    // Both this sink and the ComposableSlot from provideComponentHost come from the injected
    // EventComponent, which must be bound in any graph that uses this module.
    return componentComposeSubcomponent.config
  }

  /**
   * Builds a new FollowingTagsSource from the service subcomponent's billing client and the
   * activity, plus a follow-state stream, on each call.
   */
  @Provides
  fun provideActivityBinding(
    serviceSubcomponent: ServiceSubcomponent,
    activity: AppCompatActivity): ComponentConfigurationContextDependencies =
    ComponentConfigurationContextDependencies(
      FollowingTagsSource(serviceSubcomponent.getBillingClient(), activity),
      followingStateStream(serviceSubcomponent.followEventSource()))

  @Provides
  fun provideToolbarConfig(application: Application, visibilityScrollListener: ScrollListener): PrinoTiaConfiguration {
    val typedValue = TypedValue()
    application.resources.getValue(
      R.dimen.prism_simple_spacing_width_percent_full,
      typedValue,
      true)

    // The configuration hides the app bar, shows headlines only, enables video watching and
    // applies no content-width overrides.
    return PrinoTiaConfiguration(
      contentWidth = PrinoTiaConfiguration.ContentWidth.NoOverrides,
      appBarState = PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
      headlineOnly = true,
      visibilityScrollListener = visibilityScrollListener,
      watchVideosEnabled = true,
    )
  }

  @Provides
  fun provideComponentHost(componentComposeSubcomponent: EventComponent): ComposableSlot {
    return componentComposeSubcomponent.eventState
  }

  @Provides
  fun provideDefaultSettings(): DownloadStateResult.ComponentPersonalizationBuilder {
    return ComponentMapProvider()
  }

  /**
   * Binds an empty Set<Any>, so every consumer of that unqualified set type receives no ids.
   */
  @Provides
  fun provideEmptyIds(): Set<Any> {
    return setOf()
  }

  @Provides
  fun provideMviRelay(homeMviSubcomponent: SharedBaseComponent): EventPublisher {
    return homeMviSubcomponent.provideThird()
  }

  @Provides
  fun provideScrollStateProvider(): DefaultLazyContainerScrollStateProvider {
    return DefaultLazyContainerScrollStateProvider()
  }

  @Provides
  fun provideStringFormatter(stringHelper: StringHelper): PersonalizationMessaging =
    LocalizedStrings(stringHelper)

  @Provides
  fun provideVisibilityScrollListener(): ScrollListener {
    // Each call creates a new listener given RxJava's computation scheduler and the Android
    // main-thread scheduler, in that order.
    return ScrollListener(
        Schedulers.computation(),
        AndroidSchedulers.mainThread())
  }
}
