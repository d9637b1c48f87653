package app.graph;

import app.core.AudioFocusMode;

import app.core.CoreComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DispatcherFactory implements Factory<AudioFocusMode> {
  public final ThemeModule module;

  public final Provider<CoreComponent> inputProvider;

  public DispatcherFactory(ThemeModule module, Provider<CoreComponent> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public AudioFocusMode get() {
    // The CoreComponent is fetched again on every call.
    return provide(module, inputProvider.get());
  }

  public static DispatcherFactory create(ThemeModule module,
      Provider<CoreComponent> inputProvider) {
    return new DispatcherFactory(module, inputProvider);
  }

  /**
   * Produces the app.core AudioFocusMode; a null from provideUnifiedRegularTypography throws
   * NullPointerException.
   */
  public static AudioFocusMode provide(ThemeModule instance, CoreComponent input) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnifiedRegularTypography(input));
  }
}
