/*
 * Dagger factory that builds a ComponentBinder2 through PlayerModule.createReusablePlayerFactory
 * from thirteen provided values. It takes the seven inputs used by AsyncRequestFactory and
 * SyncRequestFactory, and adds a ComponentPlayerState, an AppComponent2, a Clock, a
 * BehaviorSubject, a PublishSubject and a PlaylistNavigator. The constructor and create only store
 * the module and the providers. get resolves all thirteen providers on every call and forwards
 * them through the static provideBatch, which can also be called with values already at hand. No
 * result is memoized in this class.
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

public final class BatchRequestFactory implements Factory {
  public final PlayerModule module;

  public final Provider<Resolver> sourceProvider;

  public final Provider<Config2> configProvider;

  public final Provider<ComponentActionSink> contextProvider;

  public final Provider<AutoPlayStateProvider> schedulerProvider;

  public final Provider<DefaultLazyContainerScrollStateProvider> repositoryProvider;

  /**
   * Shares its type with schedulerProvider, so only the argument order tells them apart; swapping
   * them would compile and pass the wrong value into the module.
   */
  public final Provider<AutoPlayStateProvider> ioSchedulerProvider;

  public final Provider<AppComponent> storeProvider;

  /**
   * Supplies the ComponentPlayerState that becomes the ninth argument of
   * createReusablePlayerFactory; eventProvider below supplies the AppComponent2 for the tenth.
   */
  public final Provider<ComponentPlayerState> eventSubjectProvider;

  public final Provider<AppComponent2> eventProvider;

  public final Provider<Clock> clockProvider;

  /**
   * Both subject providers use raw types, so nothing here checks what element type each subject
   * carries; the module method alone decides that.
   */
  public final Provider<BehaviorSubject> stateSubjectProvider;

  public final Provider<PublishSubject> messageSubjectProvider;

  public final Provider<PlaylistNavigator> sessionProvider;

  public BatchRequestFactory(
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
   * Resolves all thirteen providers on every call, in the module method's parameter order; if one
   * throws, the build stops before the module is invoked.
   */
  @Override
  public ComponentBinder2 get() {
    return provideBatch(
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
   * Does the same as the constructor; callers must keep this argument order, because scheduler and
   * ioScheduler share a type and a swap would not be caught.
   */
  public static BatchRequestFactory create(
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
    return new BatchRequestFactory(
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
   * Throws a NullPointerException when createReusablePlayerFactory returns null, so a null binder
   * never enters the graph; session is passed last, matching sessionProvider.
   */
  public static ComponentBinder2 provideBatch(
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
    // The result passes through checkNotNullFromProvides and is cast to ComponentBinder2.
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.createReusablePlayerFactory(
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
