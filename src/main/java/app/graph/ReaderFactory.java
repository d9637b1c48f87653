package app.graph;

import app.core.CoreComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderFactory implements Factory<CoreComponent> {
  public final ThemeModule module;

  public ReaderFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public CoreComponent get() {
    return provide(module);
  }

  public static ReaderFactory create(ThemeModule module) {
    return new ReaderFactory(module);
  }

  /**
   * Returns a CoreComponent, the type RouterFactory and DispatcherFactory take as input; null
   * throws here.
   */
  public static CoreComponent provide(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnifiedCompactTypography());
  }
}
