package app.di4;

import app.mvi.MviView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import au.AndroidMviView;

/**
 * Exposes the AndroidMviView as an MviView through the module. The AndroidMviView provider is resolved on
 * each get().
 */
public final class ListenerFactory implements Factory {
  public final MviModule module;

  public final Provider<AndroidMviView> listenerProvider;

  public ListenerFactory(MviModule module,
      Provider<AndroidMviView> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  public static ListenerFactory create(MviModule module,
      Provider<AndroidMviView> listenerProvider) {
    return new ListenerFactory(module, listenerProvider);
  }

  /**
   * Static variant for callers already holding an AndroidMviView.
   */
  public static MviView provideListener(MviModule instance, AndroidMviView listener) {
    return (MviView) Preconditions.checkNotNullFromProvides(instance.asViewInterface(listener));
  }

  @Override
  public MviView get() {
    return provideListener(module, listenerProvider.get());
  }
}
