/*
 * Derives PlaybackService.Parameters from ConvivaServiceParameters. get() resolves the service
 * parameters and hands them to DmpPlayerModule.createPlaybackParameters, then returns the
 * null-checked result.
 */
package app.di.factory;

import com.evtetec.dmp.ConvivaServiceParameters;
import com.evtetec.dmp.PlaybackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DmpPlayerModule_CreatePlaybackParametersFactory implements Factory<PlaybackService.Parameters> {
  public final DmpPlayerModule module;

  /**
   * Resolved on each get(), so the parameters reflect whatever this provider returns at that call.
   */
  public final Provider<ConvivaServiceParameters> convivaServiceParametersProvider;

  public DmpPlayerModule_CreatePlaybackParametersFactory(DmpPlayerModule module,
      Provider<ConvivaServiceParameters> convivaServiceParametersProvider) {
    this.module = module;
    this.convivaServiceParametersProvider = convivaServiceParametersProvider;
  }

  @Override
  public PlaybackService.Parameters get() {
    return providePlaybackParameters(module, convivaServiceParametersProvider.get());
  }

  public static DmpPlayerModule_CreatePlaybackParametersFactory create(DmpPlayerModule module,
      Provider<ConvivaServiceParameters> convivaServiceParametersProvider) {
    return new DmpPlayerModule_CreatePlaybackParametersFactory(module, convivaServiceParametersProvider);
  }

  /**
   * Usable directly with already-resolved service parameters. A null from the module throws
   * NullPointerException rather than being returned.
   */
  public static PlaybackService.Parameters providePlaybackParameters(DmpPlayerModule instance,
      ConvivaServiceParameters serviceParams) {
    return Preconditions.checkNotNullFromProvides(instance.createPlaybackParameters(serviceParams));
  }
}
