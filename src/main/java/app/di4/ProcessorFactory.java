/*
 * Supplies a MenuBinder by handing the MviToolbarActivity from a provider to
 * NavigationModule.provideRouter. get() resolves the activity and calls the module on each call.
 */
package app.di4;

import app.mvi.MviToolbarActivity;

import app.toolbar.MenuBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProcessorFactory implements Factory {
  public final NavigationModule module;

  public final Provider<MviToolbarActivity> toolbarActivityProvider;

  public ProcessorFactory(NavigationModule module,
      Provider<MviToolbarActivity> toolbarActivityProvider) {
    this.module = module;
    this.toolbarActivityProvider = toolbarActivityProvider;
  }

  public static ProcessorFactory create(NavigationModule module,
      Provider<MviToolbarActivity> toolbarActivityProvider) {
    return new ProcessorFactory(module, toolbarActivityProvider);
  }

  public static MenuBinder provideProcessor(NavigationModule instance, MviToolbarActivity toolbar) {
    // Uses provideRouter, while ObserverFactory passes the same activity type to
    // provideAlternateRouter. A null MenuBinder makes checkNotNullFromProvides throw
    // NullPointerException.
    return (MenuBinder) Preconditions.checkNotNullFromProvides(instance.provideRouter(toolbar));
  }

  @Override
  public MenuBinder get() {
    return provideProcessor(module, toolbarActivityProvider.get());
  }
}
