/*
 * Produces the ShareHelper by combining an ActivityHelper, ShareApplicationData and Courier from
 * three providers and passing them to SharedStateModule.provideSharedState. The providers are
 * resolved only inside get, each time it runs, and the static providePlaybackController holds the
 * call and its null check.
 */
package app.di4;

import courier.Courier;
import share.ShareApplicationData;
import activityhelper.ActivityHelper;
import share.ShareHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlaybackControllerFactory implements Factory<ShareHelper> {
  public final SharedStateModule module;

  public final Provider<ActivityHelper> sourceProvider;

  public final Provider<ShareApplicationData> listenerProvider;

  public final Provider<Courier> schedulerProvider;

  public PlaybackControllerFactory(SharedStateModule module,
      Provider<ActivityHelper> sourceProvider, Provider<ShareApplicationData> listenerProvider,
      Provider<Courier> schedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.listenerProvider = listenerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ShareHelper get() {
    // Java evaluates arguments left to right, so the source, listener and scheduler providers are
    // read in that order on every call.
    return providePlaybackController(module, sourceProvider.get(), listenerProvider.get(), schedulerProvider.get());
  }

  public static PlaybackControllerFactory create(SharedStateModule module,
      Provider<ActivityHelper> sourceProvider, Provider<ShareApplicationData> listenerProvider,
      Provider<Courier> schedulerProvider) {
    return new PlaybackControllerFactory(module, sourceProvider, listenerProvider, schedulerProvider);
  }

  public static ShareHelper providePlaybackController(SharedStateModule instance,
      ActivityHelper source, ShareApplicationData listener, Courier scheduler) {
    // Argument order must match the parameters of provideSharedState; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedState(source, listener, scheduler));
  }
}
