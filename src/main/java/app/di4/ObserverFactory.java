/*
 * Supplies an MviToolbar by handing the MviToolbarActivity from a provider to
 * NavigationModule.provideAlternateRouter. get() resolves the activity and calls the module each
 * time.
 */
package app.di4;

import app.mvi.MviToolbarActivity;

import app.toolbar.MviToolbar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ObserverFactory implements Factory {
  public final NavigationModule module;

  public final Provider<MviToolbarActivity> toolbarActivityProvider;

  public ObserverFactory(NavigationModule module,
      Provider<MviToolbarActivity> toolbarActivityProvider) {
    this.module = module;
    this.toolbarActivityProvider = toolbarActivityProvider;
  }

  public static ObserverFactory create(NavigationModule module,
      Provider<MviToolbarActivity> toolbarActivityProvider) {
    return new ObserverFactory(module, toolbarActivityProvider);
  }

  public static MviToolbar provideObserver(NavigationModule instance, MviToolbarActivity toolbar) {
    // The activity goes to provideAlternateRouter, while ProcessorFactory passes it to
    // provideRouter. A null result makes checkNotNullFromProvides throw NullPointerException.
    return (MviToolbar) Preconditions.checkNotNullFromProvides(instance.provideAlternateRouter(toolbar));
  }

  @Override
  public MviToolbar get() {
    return provideObserver(module, toolbarActivityProvider.get());
  }
}
