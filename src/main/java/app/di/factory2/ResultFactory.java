package app.di.factory2;

import dagger.internal.Provider;

import app.extendedplayer.mvi.ExtendedPlayerIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the ExtendedPlayerIntent from ItemFactory into the ExtendedPlayerIntent returned by passInitialIntent.
 */
public final class ResultFactory implements Factory {
  public final ExtendedPlayerIntents module;

  public final Provider<ExtendedPlayerIntent> resultProvider;

  public ResultFactory(ExtendedPlayerIntents module, Provider<ExtendedPlayerIntent> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  public static ResultFactory create(ExtendedPlayerIntents module,
      Provider<ExtendedPlayerIntent> resultProvider) {
    return new ResultFactory(module, resultProvider);
  }

  /**
   * The input and the output share the ExtendedPlayerIntent type. The result passes through checkNotNullFromProvides.
   */
  public static ExtendedPlayerIntent provideResult(ExtendedPlayerIntents instance, ExtendedPlayerIntent result) {
    return Preconditions.checkNotNullFromProvides(instance.passInitialIntent(result));
  }

  @Override
  public ExtendedPlayerIntent get() {
    // Resolves the ExtendedPlayerIntent provider on each call, so the ItemFactory chain runs again unless
    // something caches it.
    return provideResult(module, resultProvider.get());
  }
}
