/*
 * Produces a ContentViewSource by pairing an ExtendedPlayerActivity with an AppSessionComponent
 * through ExtendedPlayerModule.createPlayerModule. The ContentViewSource it returns is the module
 * type taken by FragmentManagerFactory, IsEnabledFactory, IsPlayingFactory, SubtitleFactory and
 * TitleFactory, which read single values off it, and by ScreenComponent.Builder.setModule.
 */
package app.di.factory2;

import app.di.AppSessionComponent;

import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtendedPlayerControllerFactory implements Factory {
  public final ExtendedPlayerModule module;

  public final Provider<ExtendedPlayerActivity> activityProvider;

  /**
   * Despite its name, this supplies the AppSessionComponent, which is the second argument to
   * createPlayerModule.
   */
  public final Provider<AppSessionComponent> sessionProvider;

  public ExtendedPlayerControllerFactory(ExtendedPlayerModule module,
      Provider<ExtendedPlayerActivity> activityProvider,
      Provider<AppSessionComponent> sessionProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ExtendedPlayerControllerFactory create(ExtendedPlayerModule module,
      Provider<ExtendedPlayerActivity> activityProvider,
      Provider<AppSessionComponent> sessionProvider) {
    return new ExtendedPlayerControllerFactory(module, activityProvider, sessionProvider);
  }

  /**
   * Pairs the activity with the AppSessionComponent through createPlayerModule. The result passes
   * through checkNotNullFromProvides.
   */
  public static ContentViewSource provideExtendedPlayerController(ExtendedPlayerModule instance,
      ExtendedPlayerActivity activity, AppSessionComponent session) {
    return Preconditions.checkNotNullFromProvides(instance.createPlayerModule(activity, session));
  }

  @Override
  public ContentViewSource get() {
    // The activity provider is resolved before the session provider, and a throw from the first
    // means the second is never asked.
    return provideExtendedPlayerController(module, activityProvider.get(), sessionProvider.get());
  }
}
