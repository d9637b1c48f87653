package app.di4;

import app.mvi.MviView;

import dagger.internal.Provider;

import app.sheet.SheetView;

/**
 * Exposes the SheetView as an MviView through the module. The SheetView provider is resolved on
 * each get().
 */
public final class ListenerFactory implements na0.d {
  public final MviModule module;

  public final Provider<SheetView> listenerProvider;

  public ListenerFactory(MviModule module,
      Provider<SheetView> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  public static ListenerFactory create(MviModule module,
      Provider<SheetView> listenerProvider) {
    return new ListenerFactory(module, listenerProvider);
  }

  /**
   * Static variant for callers already holding a SheetView.
   */
  public static MviView provideListener(MviModule instance, SheetView listener) {
    return (MviView) na0.f.e(instance.asViewInterface(listener));
  }

  @Override
  public MviView get() {
    return provideListener(module, listenerProvider.get());
  }
}
