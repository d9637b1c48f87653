/*
 * Produces an EffectHandler by handing an app.di AppComponent, a ShareHelper and an ActivityHelper
 * to ExtendedPlayerIntents.createShareAction. get() resolves the three providers left to right and
 * forwards them to the static provideLayout, which rejects a null result with
 * NullPointerException.
 */
package app.di.factory2;

import app.di.AppComponent;

import app.mvi.EffectHandler;

import dagger.internal.Provider;

import activityhelper.ActivityHelper;
import share.ShareHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an EffectHandler through createShareAction. AppComponent here is app.di.AppComponent, not
 * the app.prinotia type that ActivityPresenterFactory uses.
 */
public final class LayoutFactory implements Factory {
  public final ExtendedPlayerIntents module;

  /**
   * Despite its name, this supplies the AppComponent, not a stream.
   */
  public final Provider<AppComponent> streamProvider;

  /**
   * Holds the ShareHelper, and its name does not match its type.
   */
  public final Provider<ShareHelper> repositoryProvider;

  /**
   * Holds the activityhelper.ActivityHelper, a different type from the helper.ActivityHelper that
   * PlayerPresenterFactory takes.
   */
  public final Provider<ActivityHelper> sessionProvider;

  public LayoutFactory(ExtendedPlayerIntents module, Provider<AppComponent> streamProvider,
      Provider<ShareHelper> repositoryProvider, Provider<ActivityHelper> sessionProvider) {
    this.module = module;
    this.streamProvider = streamProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static LayoutFactory create(ExtendedPlayerIntents module,
      Provider<AppComponent> streamProvider, Provider<ShareHelper> repositoryProvider,
      Provider<ActivityHelper> sessionProvider) {
    return new LayoutFactory(module, streamProvider, repositoryProvider, sessionProvider);
  }

  /**
   * The types are all distinct, so the compiler catches a reordering. The result passes through
   * checkNotNullFromProvides.
   */
  public static EffectHandler provideLayout(ExtendedPlayerIntents instance, AppComponent stream,
      ShareHelper repository, ActivityHelper session) {
    return Preconditions.checkNotNullFromProvides(instance.createShareAction(stream, repository, session));
  }

  @Override
  public EffectHandler get() {
    // The providers are resolved in the order AppComponent, ShareHelper, ActivityHelper. A failing
    // provider stops the later ones from being asked.
    return provideLayout(module, streamProvider.get(), repositoryProvider.get(), sessionProvider.get());
  }
}
