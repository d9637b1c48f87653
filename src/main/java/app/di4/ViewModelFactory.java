/*
 * Produces the MviCycle by handing an MviView, MviStore, MviCycleOptions, EffectHandler and
 * AppConfig to MviModule.createMviCycle. Each dependency is pulled from its provider when get
 * runs, never when the factory is constructed, and the static provideViewModel keeps the module
 * call and its non-null check.
 */
package app.di4;

import app.analytics3.AppConfig;
import app.mvi.EffectHandler;
import app.mvi.MviCycle;
import app.mvi.MviCycleOptions;
import app.mvi.MviStore;
import app.mvi.MviView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory<MviCycle> {
  public final MviModule module;

  public final Provider<MviView> stateProvider;

  public final Provider<MviStore> actionProvider;

  public final Provider<MviCycleOptions> reducerProvider;

  public final Provider<EffectHandler> effectProvider;

  /**
   * Yields the AppConfig that is passed last to createMviCycle.
   */
  public final Provider<AppConfig> schedulerProvider;

  public ViewModelFactory(MviModule module, Provider<MviView> stateProvider,
      Provider<MviStore> actionProvider, Provider<MviCycleOptions> reducerProvider,
      Provider<EffectHandler> effectProvider, Provider<AppConfig> schedulerProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.actionProvider = actionProvider;
    this.reducerProvider = reducerProvider;
    this.effectProvider = effectProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MviCycle get() {
    // Providers are queried left to right on every call, and nothing is cached between calls.
    return provideViewModel(module, stateProvider.get(), actionProvider.get(), reducerProvider.get(), effectProvider.get(), schedulerProvider.get());
  }

  public static ViewModelFactory create(MviModule module, Provider<MviView> stateProvider,
      Provider<MviStore> actionProvider, Provider<MviCycleOptions> reducerProvider,
      Provider<EffectHandler> effectProvider, Provider<AppConfig> schedulerProvider) {
    return new ViewModelFactory(module, stateProvider, actionProvider, reducerProvider, effectProvider, schedulerProvider);
  }

  public static MviCycle provideViewModel(MviModule instance, MviView state, MviStore action,
      MviCycleOptions reducer, EffectHandler effect, AppConfig scheduler) {
    // The five arguments must stay in the parameter order of createMviCycle; a null result throws
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createMviCycle(state, action, reducer, effect, scheduler));
  }
}
