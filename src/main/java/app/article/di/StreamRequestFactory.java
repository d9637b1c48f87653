/*
 * Dagger factory that builds a ComponentBinder2 through PlayerModule.createPlaylistPlayerFactory
 * from thirteen provided values, the same inputs and order that BatchRequestFactory uses for
 * createReusablePlayerFactory. The constructor and create only store the module and the providers.
 * Each get call resolves every provider and passes the values, with the module, through the static
 * provideStream, which can also be called with values already at hand. Nothing is cached here, so
 * whether repeated get calls share a binder depends on the providers and the module method.
 */
package app.article.di;

import app.calvifen.AutoPlayStateProvider;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.lookup.Resolver;
import app.player.state.PlaylistNavigator;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import video.compose.binder.Clock;
import video.compose.binder.ComponentPlayerState;

import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import actions.ComponentActionSink;
import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.Config2;

public final class StreamRequestFactory implements Factory {
  public final PlayerModule module;

  public final Provider<Resolver> sourceProvider;

  public final Provider<Config2> configProvider;

  public final Provider<ComponentActionSink> contextProvider;

  public final Provider<AutoPlayStateProvider> schedulerProvider;

  public final Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider;

  /**
   * Has the same type as schedulerProvider; only the argument order keeps them apart, and a swap
   * would compile and pass the wrong value.
   */
  public final Provider<AutoPlayStateProvider> ioSchedulerProvider;

  public final Provider<AppComponent> storeProvider;

  /**
   * Supplies the ComponentPlayerState that becomes the ninth argument of
   * createPlaylistPlayerFactory; eventProvider below supplies the AppComponent2 for the tenth.
   */
  public final Provider<ComponentPlayerState> eventSubjectProvider;

  public final Provider<AppComponent2> eventProvider;

  public final Provider<Clock> clockProvider;

  /**
   * Raw BehaviorSubject type, like the PublishSubject below, so the element type of each subject
   * is not checked at this point.
   */
  public final Provider<BehaviorSubject> stateSubjectProvider;

  public final Provider<PublishSubject> messageSubjectProvider;

  public final Provider<PlaylistNavigator> sessionProvider;

  public StreamRequestFactory(
      PlayerModule module,
      Provider<Resolver> sourceProvider,
      Provider<Config2> configProvider,
      Provider<ComponentActionSink> contextProvider,
      Provider<AutoPlayStateProvider> schedulerProvider,
      Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider,
      Provider<AutoPlayStateProvider> ioSchedulerProvider,
      Provider<AppComponent> storeProvider,
      Provider<ComponentPlayerState> eventSubjectProvider,
      Provider<AppComponent2> eventProvider,
      Provider<Clock> clockProvider,
      Provider<BehaviorSubject> stateSubjectProvider,
      Provider<PublishSubject> messageSubjectProvider,
      Provider<PlaylistNavigator> sessionProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.storeProvider = storeProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.eventProvider = eventProvider;
    this.clockProvider = clockProvider;
    this.stateSubjectProvider = stateSubjectProvider;
    this.messageSubjectProvider = messageSubjectProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Pulls one value from each of the thirteen providers on every call, in the module method's
   * parameter order; a provider that throws aborts the build before the module is called.
   */
  @Override
  public ComponentBinder2 get() {
    return provideStream(
        module,
        sourceProvider.get(),
        configProvider.get(),
        contextProvider.get(),
        schedulerProvider.get(),
        repositoryProvider.get(),
        ioSchedulerProvider.get(),
        storeProvider.get(),
        eventSubjectProvider.get(),
        eventProvider.get(),
        clockProvider.get(),
        stateSubjectProvider.get(),
        messageSubjectProvider.get(),
        sessionProvider.get());
  }

  /**
   * Does the same as the constructor; the argument order must match it, because the scheduler and
   * ioScheduler providers share a type.
   */
  public static StreamRequestFactory create(
      PlayerModule module,
      Provider<Resolver> sourceProvider,
      Provider<Config2> configProvider,
      Provider<ComponentActionSink> contextProvider,
      Provider<AutoPlayStateProvider> schedulerProvider,
      Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider,
      Provider<AutoPlayStateProvider> ioSchedulerProvider,
      Provider<AppComponent> storeProvider,
      Provider<ComponentPlayerState> eventSubjectProvider,
      Provider<AppComponent2> eventProvider,
      Provider<Clock> clockProvider,
      Provider<BehaviorSubject> stateSubjectProvider,
      Provider<PublishSubject> messageSubjectProvider,
      Provider<PlaylistNavigator> sessionProvider) {
    return new StreamRequestFactory(
        module,
        sourceProvider,
        configProvider,
        contextProvider,
        schedulerProvider,
        repositoryProvider,
        ioSchedulerProvider,
        storeProvider,
        eventSubjectProvider,
        eventProvider,
        clockProvider,
        stateSubjectProvider,
        messageSubjectProvider,
        sessionProvider);
  }

  /**
   * Throws a NullPointerException when createPlaylistPlayerFactory returns null, so a null binder
   * never reaches the graph; session goes last, matching sessionProvider.
   */
  public static ComponentBinder2 provideStream(
      PlayerModule instance,
      Resolver source,
      Config2 config,
      ComponentActionSink context,
      AutoPlayStateProvider scheduler,
      DefaultLazyContainerScrollStateProvider repository,
      AutoPlayStateProvider ioScheduler,
      AppComponent store,
      ComponentPlayerState eventSubject,
      AppComponent2 event,
      Clock clock,
      BehaviorSubject stateSubject,
      PublishSubject messageSubject,
      PlaylistNavigator session) {
    // The module's result goes through checkNotNullFromProvides before the cast to ComponentBinder2.
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.createPlaylistPlayerFactory(
            source,
            config,
            context,
            scheduler,
            repository,
            ioScheduler,
            store,
            eventSubject,
            event,
            clock,
            stateSubject,
            messageSubject,
            session));
  }
}
