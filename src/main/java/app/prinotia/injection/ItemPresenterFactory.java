/*
 * Supplies ComponentConfigurationContextDependencies by calling
 * FragmentModule.provideFragmentHelper with an AppComponent2 and a PrinoTiaToolbarFragment. Both
 * providers are read on each get(), AppComponent2 first, and nothing is kept between calls. A null
 * from the module becomes a NullPointerException.
 */
package app.prinotia.injection;

import app.di.AppComponent2;
import prinotia.ComponentConfigurationContextDependencies;
import prinotia.PrinoTiaToolbarFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemPresenterFactory implements Factory {
  private final FragmentModule module;

  private final Provider<AppComponent2> workerProvider;

  /**
   * Provides the PrinoTiaToolbarFragment that goes in as the second argument of
   * provideFragmentHelper.
   */
  private final Provider<PrinoTiaToolbarFragment> sessionProvider;

  public ItemPresenterFactory(FragmentModule module,
      Provider<AppComponent2> workerProvider,
      Provider<PrinoTiaToolbarFragment> sessionProvider) {
    this.module = module;
    this.workerProvider = workerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ComponentConfigurationContextDependencies get() {
    return provideItemPresenter(module, workerProvider.get(), sessionProvider.get());
  }

  public static ItemPresenterFactory create(FragmentModule module,
      Provider<AppComponent2> workerProvider,
      Provider<PrinoTiaToolbarFragment> sessionProvider) {
    return new ItemPresenterFactory(module, workerProvider, sessionProvider);
  }

  /**
   * Callable without a factory when both values are already resolved.
   */
  public static ComponentConfigurationContextDependencies provideItemPresenter(
      FragmentModule module, AppComponent2 worker,
      PrinoTiaToolbarFragment session) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentHelper(worker, session));
  }
}
