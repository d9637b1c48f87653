/*
 * Dagger factory that builds a ComponentBinder2 by passing seven provided values to
 * PlayerModule.createBasicPlayerFactory. It takes the same inputs, in the same order, as
 * AsyncRequestFactory and differs only in the module method it calls. The constructor and create
 * store the providers. Each get call resolves every provider and forwards the values through the
 * static provideResult, which can also be called directly. No instance is cached in this class.
 */
package app.article.di;

import app.calvifen.AutoPlayStateProvider;
import app.di.AppComponent;
import app.lookup.Resolver;
import cards.lists.DefaultLazyContainerScrollStateProvider;

import dagger.internal.Provider;

import actions.ComponentActionSink;
import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.Config2;

public final class SyncRequestFactory implements Factory {
  public final PlayerModule module;

  public final Provider<Resolver> sourceProvider;

  public final Provider<Config2> configProvider;

  public final Provider<ComponentActionSink> contextProvider;

  public final Provider<AutoPlayStateProvider> schedulerProvider;

  public final Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider;

  /**
   * Same type as schedulerProvider, so the fifth and seventh argument slots are the only thing
   * telling the two apart.
   */
  public final Provider<AutoPlayStateProvider> ioSchedulerProvider;

  public final Provider<AppComponent> storeProvider;

  public SyncRequestFactory(
      PlayerModule module,
      Provider<Resolver> sourceProvider,
      Provider<Config2> configProvider,
      Provider<ComponentActionSink> contextProvider,
      Provider<AutoPlayStateProvider> schedulerProvider,
      Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider,
      Provider<AutoPlayStateProvider> ioSchedulerProvider,
      Provider<AppComponent> storeProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Resolves every provider anew on each call, in parameter order, before createBasicPlayerFactory
   * runs; if a provider throws, the build stops.
   */
  @Override
  public ComponentBinder2 get() {
    return provideResult(
        module,
        sourceProvider.get(),
        configProvider.get(),
        contextProvider.get(),
        schedulerProvider.get(),
        repositoryProvider.get(),
        ioSchedulerProvider.get(),
        storeProvider.get());
  }

  public static SyncRequestFactory create(
      PlayerModule module,
      Provider<Resolver> sourceProvider,
      Provider<Config2> configProvider,
      Provider<ComponentActionSink> contextProvider,
      Provider<AutoPlayStateProvider> schedulerProvider,
      Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider,
      Provider<AutoPlayStateProvider> ioSchedulerProvider,
      Provider<AppComponent> storeProvider) {
    return new SyncRequestFactory(
        module,
        sourceProvider,
        configProvider,
        contextProvider,
        schedulerProvider,
        repositoryProvider,
        ioSchedulerProvider,
        storeProvider);
  }

  /**
   * Shares its name with ResultFactory.provideResult but takes a PlayerModule and seven values; a
   * null from createBasicPlayerFactory throws a NullPointerException.
   */
  public static ComponentBinder2 provideResult(
      PlayerModule instance,
      Resolver source,
      Config2 config,
      ComponentActionSink context,
      AutoPlayStateProvider scheduler,
      DefaultLazyContainerScrollStateProvider repository,
      AutoPlayStateProvider ioScheduler,
      AppComponent store) {
    // The module's result goes through checkNotNullFromProvides and is cast back to ComponentBinder2.
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.createBasicPlayerFactory(
            source, config, context, scheduler, repository, ioScheduler, store));
  }
}
