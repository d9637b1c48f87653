/*
 * Builds a ComponentBinder2 through VideoBindingModule.provideEnhancedStackedBinder from twelve
 * dependencies: the nine used by the plain stacked binder plus an ImageResourceIdProvider, a Clock
 * and a BehaviorSubject. The constructor and create keep the module and twelve providers. get()
 * reads each provider once per call, left to right, and passes the values through the static
 * providePresenter. That method forwards them unchanged and throws NullPointerException on a null
 * result. No value is kept between calls.
 */
package app.di8;

import app.di.AppComponent;
import app.di.AppComponent2;

import app.calvifen.AutoPlayStateProvider;

import app.lookup.Resolver;

import cards.lists.DefaultLazyContainerScrollStateProvider;

import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import actions.ComponentActionSink;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import focus.Config2;

import video.compose.binder.Clock;
import video.UriFactory;

import images.ImageResourceIdProvider;

public final class PresenterWithSubjectFactory
  implements Factory<ComponentBinder2> {
  public final VideoBindingModule module;

  /**
   * Every field is public final and set once, and no provider is read before get() runs.
   */
  public final Provider<Resolver> resolverProvider;

  public final Provider<Config2> configProvider;

  public final Provider<ComponentActionSink> actionSinkProvider;

  /**
   * This field and autoPlayProvider2 share the type AutoPlayStateProvider. The first becomes the
   * fourth argument of provideEnhancedStackedBinder and the second the sixth, and swapping them
   * would still compile.
   */
  public final Provider<AutoPlayStateProvider> autoPlayProvider;

  public final Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider;

  public final Provider<AutoPlayStateProvider> autoPlayProvider2;

  public final Provider<AppComponent> appComponentProvider;

  /**
   * Supplies the UriFactory, the eighth argument.
   */
  public final Provider<UriFactory> playerStateProvider;

  /**
   * Fills the ninth argument, immediately before the AppComponent2 value. As a result
   * AppComponent2 moves from ninth place in PresenterFactory to tenth place here.
   */
  public final Provider<ImageResourceIdProvider> imageIdProvider;

  public final Provider<AppComponent2> appComponent2Provider;

  /**
   * The Clock and the BehaviorSubject below are the last two arguments, eleventh and twelfth.
   */
  public final Provider<Clock> clockProvider;

  /**
   * The raw BehaviorSubject binding is a different key from the raw Subject that ConfigFactory
   * provides. Dagger matches bindings by exact type, so a Subject binding cannot fill this slot.
   */
  public final Provider<BehaviorSubject> subjectProvider;

  /**
   * Parameter order must stay aligned with create and get(). The two AutoPlayStateProvider
   * providers are the only pair the compiler cannot tell apart.
   */
  public PresenterWithSubjectFactory(VideoBindingModule module, Provider<Resolver> resolverProvider,
                                     Provider<Config2> configProvider,
                                     Provider<ComponentActionSink> actionSinkProvider,
                                     Provider<AutoPlayStateProvider> autoPlayProvider,
                                     Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider,
                                     Provider<AutoPlayStateProvider> autoPlayProvider2,
                                     Provider<AppComponent> appComponentProvider,
                                     Provider<UriFactory> playerStateProvider,
                                     Provider<ImageResourceIdProvider> imageIdProvider,
                                     Provider<AppComponent2> appComponent2Provider,
                                     Provider<Clock> clockProvider,
                                     Provider<BehaviorSubject> subjectProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
    this.configProvider = configProvider;
    this.actionSinkProvider = actionSinkProvider;
    this.autoPlayProvider = autoPlayProvider;
    this.scrollStateProvider = scrollStateProvider;

    this.autoPlayProvider2 = autoPlayProvider2;

    this.appComponentProvider = appComponentProvider;

    this.playerStateProvider = playerStateProvider;

    this.imageIdProvider = imageIdProvider;

    this.appComponent2Provider = appComponent2Provider;

    this.clockProvider = clockProvider;

    this.subjectProvider = subjectProvider;

  }

  public static PresenterWithSubjectFactory create(VideoBindingModule module, Provider<Resolver> resolverProvider,
                                                   Provider<Config2> configProvider,
                                                   Provider<ComponentActionSink> actionSinkProvider,
                                                   Provider<AutoPlayStateProvider> autoPlayProvider,
                                                   Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider,
                                                   Provider<AutoPlayStateProvider> autoPlayProvider2,
                                                   Provider<AppComponent> appComponentProvider,
                                                   Provider<UriFactory> playerStateProvider,
                                                   Provider<ImageResourceIdProvider> imageIdProvider,
                                                   Provider<AppComponent2> appComponent2Provider,
                                                   Provider<Clock> clockProvider,
                                                   Provider<BehaviorSubject> subjectProvider) {
    // Uses the same argument order as the constructor. Any new parameter must be added here, in
    // the constructor and in get() alike.
    return new PresenterWithSubjectFactory(module, resolverProvider, configProvider, actionSinkProvider, autoPlayProvider, scrollStateProvider, autoPlayProvider2, appComponentProvider, playerStateProvider, imageIdProvider, appComponent2Provider, clockProvider, subjectProvider);
  }

  /**
   * Arguments are forwarded by position, and the parameter names do not match their types. By type
   * the order is: Resolver, Config2, ComponentActionSink, AutoPlayStateProvider,
   * DefaultLazyContainerScrollStateProvider, AutoPlayStateProvider, AppComponent,
   * UriFactory, ImageResourceIdProvider, AppComponent2, Clock, BehaviorSubject.
   * ImageResourceIdProvider sits before AppComponent2, and Clock and BehaviorSubject come last.
   */
  public static ComponentBinder2 providePresenter(VideoBindingModule instance,
                                                            Resolver resolverProvider,
                                                            Config2 uri,
                                                  ComponentActionSink autoPlayProvider,
                                                  AutoPlayStateProvider scrollStateProvider,
                                                  DefaultLazyContainerScrollStateProvider autoPlayProvider2,
                                                  AutoPlayStateProvider appComponentProvider,
                                                  AppComponent playerStateProvider,
                                                  UriFactory appComponent2Provider,
                                                  ImageResourceIdProvider imageIdProvider,
                                                            AppComponent2 autoPlayProvider3,
                                                            Clock clockProvider,
                                                            BehaviorSubject subjectProvider) {
    // The twelve values reach provideEnhancedStackedBinder in the order they arrive, and only a
    // non-null result is returned.
    return Preconditions.checkNotNull(instance.provideEnhancedStackedBinder(resolverProvider, uri, autoPlayProvider, scrollStateProvider, autoPlayProvider2, appComponentProvider, playerStateProvider, appComponent2Provider, imageIdProvider, autoPlayProvider3, clockProvider, subjectProvider));
  }

  @Override
  public ComponentBinder2 get() {
    // Trace of the shifted names: actionSinkProvider.get() lands in autoPlayProvider,
    // autoPlayProvider.get() in scrollStateProvider, scrollStateProvider.get() in
    // autoPlayProvider2, autoPlayProvider2.get() in appComponentProvider, and
    // appComponent2Provider.get() in autoPlayProvider3.
    return providePresenter(module, resolverProvider.get(), configProvider.get(), actionSinkProvider.get(), autoPlayProvider.get(), scrollStateProvider.get(), autoPlayProvider2.get(), appComponentProvider.get(), playerStateProvider.get(), imageIdProvider.get(), appComponent2Provider.get(), clockProvider.get(), subjectProvider.get());
  }
}
