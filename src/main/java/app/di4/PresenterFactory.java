/*
 * Supplies an MviStore by passing the MviViewModel from a provider to MviModule.toMviViewModel.
 * get() resolves the view model and calls the module each time.
 */
package app.di4;

import app.mvi.MviStore;
import app.mvi.MviViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory {
  public final MviModule module;

  public final Provider<MviViewModel> viewModelProvider;

  public PresenterFactory(MviModule module, Provider<MviViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PresenterFactory create(MviModule module,
      Provider<MviViewModel> viewModelProvider) {
    return new PresenterFactory(module, viewModelProvider);
  }

  public static MviStore providePresenter(MviModule instance, MviViewModel viewModel) {
    // The module's result is cast to MviStore. checkNotNullFromProvides throws
    // NullPointerException if it is null.
    return (MviStore) Preconditions.checkNotNullFromProvides(instance.toMviViewModel(viewModel));
  }

  @Override
  public MviStore get() {
    return providePresenter(module, viewModelProvider.get());
  }
}
