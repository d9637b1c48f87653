/*
 * Builds a Config2 by combining an AutoPlayStateProvider, a Config2Model and an Observable in
 * PlayerViewModelModule.provideVideoFocusManager. The constructor and create only store the module
 * and the three providers. get() reads the providers left to right and hands the values to the
 * static provideObservableModel. The three input types differ, so mixing up their order would not
 * compile.
 */
package app.di8;

import dagger.internal.Provider;

import io.reactivex.Observable;

import app.calvifen.AutoPlayStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import focus.Config2;

import focus.Config2Model;

/**
 * Provides Config2 through provideVideoFocusManager. It needs the AutoPlayStateProvider,
 * Config2Model and Observable bindings, all read on every get().
 */
public final class ObservableModelFactory implements Factory<Config2> {
  public final PlayerViewModelModule module;

  public final Provider<AutoPlayStateProvider> autoPlayProvider;

  /**
   * Supplies the Config2Model that goes second into provideVideoFocusManager.
   */
  public final Provider<Config2Model> playbackRepositoryProvider;

  public final Provider<Observable> observableProvider;

  public ObservableModelFactory(PlayerViewModelModule module,
      Provider<AutoPlayStateProvider> autoPlayProvider, Provider<Config2Model> playbackRepositoryProvider,
      Provider<Observable> observableProvider) {
    this.module = module;

    this.autoPlayProvider = autoPlayProvider;

    this.playbackRepositoryProvider = playbackRepositoryProvider;

    this.observableProvider = observableProvider;

  }

  public static ObservableModelFactory create(PlayerViewModelModule module,
      Provider<AutoPlayStateProvider> autoPlayProvider, Provider<Config2Model> playbackRepositoryProvider,
      Provider<Observable> observableProvider) {
    return new ObservableModelFactory( module,  autoPlayProvider,  playbackRepositoryProvider,  observableProvider);
  }

  public static Config2 provideObservableModel(PlayerViewModelModule instance,
      AutoPlayStateProvider autoPlayState, Config2Model playbackRepository, Observable observable) {
    return Preconditions.checkNotNull(instance.provideVideoFocusManager( autoPlayState,  playbackRepository,  observable));
  }

  @Override
  public Config2 get() {
    // The providers are read in argument order, autoPlayProvider first and observableProvider
    // last. A null Config2 from the module throws NullPointerException.
    return provideObservableModel(module, autoPlayProvider.get(), playbackRepositoryProvider.get(), observableProvider.get());
  }
}
