/*
 * Dagger factory that builds a ComponentBinder2 by handing seven provided values to
 * PlayerModule.createStandardPlayerFactory. The constructor and create only store the module and
 * the providers. Each get call then pulls one value from every provider and sends them, with the
 * module, through the static provideAsyncRequest, which can also be called directly with values
 * already in hand. Nothing is cached in this class, so whether repeated get calls share one binder
 * depends on the providers and the module method.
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

public final class AsyncRequestFactory implements Factory {
  public final PlayerModule module;

  public final Provider<Resolver> sourceProvider;

  public final Provider<Config2> configProvider;

  public final Provider<ComponentActionSink> contextProvider;

  public final Provider<AutoPlayStateProvider> schedulerProvider;

  public final Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider;

  /**
   * Has the same type as schedulerProvider, so the compiler cannot catch the two being swapped;
   * get and provideAsyncRequest keep each in its own argument slot, fifth and seventh.
   */
  public final Provider<AutoPlayStateProvider> ioSchedulerProvider;

  public final Provider<AppComponent> storeProvider;

  public AsyncRequestFactory(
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
   * Calls every provider's get on each call, in the module method's parameter order, before the
   * module runs; a provider that throws stops the build.
   */
  @Override
  public ComponentBinder2 get() {
    return provideAsyncRequest(
        module,
        sourceProvider.get(),
        configProvider.get(),
        contextProvider.get(),
        schedulerProvider.get(),
        repositoryProvider.get(),
        ioSchedulerProvider.get(),
        storeProvider.get());
  }

  public static AsyncRequestFactory create(
      PlayerModule module,
      Provider<Resolver> sourceProvider,
      Provider<Config2> configProvider,
      Provider<ComponentActionSink> contextProvider,
      Provider<AutoPlayStateProvider> schedulerProvider,
      Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider,
      Provider<AutoPlayStateProvider> ioSchedulerProvider,
      Provider<AppComponent> storeProvider) {
    return new AsyncRequestFactory(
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
   * Throws a NullPointerException if createStandardPlayerFactory returns null, so a null binder is
   * never handed to the graph.
   */
  public static ComponentBinder2 provideAsyncRequest(
      PlayerModule instance,
      Resolver source,
      Config2 config,
      ComponentActionSink context,
      AutoPlayStateProvider scheduler,
      DefaultLazyContainerScrollStateProvider repository,
      AutoPlayStateProvider ioScheduler,
      AppComponent store) {
    // The result passes through checkNotNullFromProvides and is cast to ComponentBinder2.
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.createStandardPlayerFactory(
            source, config, context, scheduler, repository, ioScheduler, store));
  }
}
