/*
 * Assembles a ComponentBinder2 from nine dependencies through
 * VideoBindingModule.provideVideoStackedBinder. The constructor and create store the module and
 * nine providers. get() reads every provider once per call, in declaration order, and forwards the
 * values to the static providePresenter. That method passes them on unchanged and throws
 * NullPointerException if the module returns null. Nothing is cached, so each get() builds from
 * fresh provider reads.
 */
package app.di8;

import app.di.AppComponent;
import app.di.AppComponent2;

import app.calvifen.AutoPlayStateProvider;

import app.lookup.Resolver;

import cards.lists.DefaultLazyContainerScrollStateProvider;

import dagger.internal.Provider;

import actions.ComponentActionSink;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import focus.Config2;

import video.UriFactory;

public final class PresenterFactory
  implements Factory<ComponentBinder2> {
  public final VideoBindingModule module;

  public final Provider<Resolver> resolverProvider;

  public final Provider<Config2> configProvider;

  public final Provider<ComponentActionSink> actionSinkProvider;

  /**
   * autoPlayProvider and autoPlayProvider2 share the type AutoPlayStateProvider, so only position
   * tells them apart. The first fills the fourth argument and the second fills the sixth.
   */
  public final Provider<AutoPlayStateProvider> autoPlayProvider;

  /**
   * Sits between the two AutoPlayStateProvider providers and fills the fifth argument of
   * provideVideoStackedBinder.
   */
  public final Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider;

  public final Provider<AutoPlayStateProvider> autoPlayProvider2;

  public final Provider<AppComponent> appComponentProvider;

  /**
   * Supplies the UriFactory, the eighth value handed to provideVideoStackedBinder.
   */
  public final Provider<UriFactory> playerStateProvider;

  public final Provider<AppComponent2> appComponent2Provider;

  /**
   * Parameter order here must match create and the field assignments, because the two
   * AutoPlayStateProvider providers would compile in either order.
   */
  public PresenterFactory(VideoBindingModule module, Provider<Resolver> resolverProvider,
                          Provider<Config2> configProvider,
      Provider<ComponentActionSink> actionSinkProvider,
      Provider<AutoPlayStateProvider> autoPlayProvider,
      Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider,
      Provider<AutoPlayStateProvider> autoPlayProvider2,
      Provider<AppComponent> appComponentProvider,
      Provider<UriFactory> playerStateProvider,
      Provider<AppComponent2> appComponent2Provider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
    this.configProvider = configProvider;
    this.actionSinkProvider = actionSinkProvider;
    this.autoPlayProvider = autoPlayProvider;
    this.scrollStateProvider = scrollStateProvider;

    this.autoPlayProvider2 = autoPlayProvider2;

    this.appComponentProvider = appComponentProvider;

    this.playerStateProvider = playerStateProvider;

    this.appComponent2Provider = appComponent2Provider;

  }

  public static PresenterFactory create(VideoBindingModule module, Provider<Resolver> resolverProvider,
                                        Provider<Config2> configProvider,
                                        Provider<ComponentActionSink> actionSinkProvider,
      Provider<AutoPlayStateProvider> autoPlayProvider,
      Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider,
      Provider<AutoPlayStateProvider> autoPlayProvider2,
      Provider<AppComponent> appComponentProvider,
      Provider<UriFactory> playerStateProvider,
      Provider<AppComponent2> appComponent2Provider) {
    // Forwards the arguments in the same order as the constructor. Swapping the two
    // AutoPlayStateProvider providers here would compile without any error.
    return new PresenterFactory(module, resolverProvider, configProvider, actionSinkProvider, autoPlayProvider, scrollStateProvider, autoPlayProvider2, appComponentProvider, playerStateProvider, appComponent2Provider);
  }

  /**
   * Parameters are handed on strictly by position, and their names do not follow their types. By
   * type the order is: Resolver, Config2, ComponentActionSink, AutoPlayStateProvider,
   * DefaultLazyContainerScrollStateProvider, AutoPlayStateProvider, AppComponent,
   * UriFactory, AppComponent2.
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
                                                            AppComponent2 autoPlayProvider3) {
    // The module method receives the same nine values in the same order, and its result is
    // returned only if it is non-null.
    return Preconditions.checkNotNull(instance.provideVideoStackedBinder(resolverProvider, uri, autoPlayProvider, scrollStateProvider, autoPlayProvider2, appComponentProvider, playerStateProvider, appComponent2Provider, autoPlayProvider3));
  }

  @Override
  public ComponentBinder2 get() {
    // Reads the nine providers left to right. By the order given above, autoPlayProvider.get()
    // lands in the parameter named scrollStateProvider and autoPlayProvider2.get() lands in
    // appComponentProvider, both of type AutoPlayStateProvider.
    return providePresenter(module, resolverProvider.get(), configProvider.get(), actionSinkProvider.get(), autoPlayProvider.get(), scrollStateProvider.get(), autoPlayProvider2.get(), appComponentProvider.get(), playerStateProvider.get(), appComponent2Provider.get());
  }
}
