package app.graph;

import app.core.AudioFocusMode;

import app.core.CoreComponent;

import app.ui.modules.ThemeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouterFactory implements Factory<ThemeConfiguration> {
  public final ThemeModule module;

  public final Provider<CoreComponent> inputProvider;

  /**
   * This is the app.core AudioFocusMode, the same type DispatcherFactory produces, not the
   * app.appearance one.
   */
  public final Provider<AudioFocusMode> lookupProvider;

  public RouterFactory(ThemeModule module, Provider<CoreComponent> inputProvider,
      Provider<AudioFocusMode> lookupProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ThemeConfiguration get() {
    // Both inputs are resolved again on every call.
    return provide(module, inputProvider.get(), lookupProvider.get());
  }

  public static RouterFactory create(ThemeModule module, Provider<CoreComponent> inputProvider,
      Provider<AudioFocusMode> lookupProvider) {
    return new RouterFactory(module, inputProvider, lookupProvider);
  }

  public static ThemeConfiguration provide(ThemeModule instance, CoreComponent input,
      AudioFocusMode lookup) {
    // A null from provideTheme throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTheme(input, lookup));
  }
}
