/*
 * Dagger factory that exposes GraphModule.registry() as a PrismColorPalette. It holds a
 * GraphModule rather than a ThemeModule. A null AudioFocusMode.tabs makes registry() return null,
 * and provide then throws NullPointerException.
 */
package app.graph;

import theme.PrismColorPalette;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistryFactory implements Factory<PrismColorPalette> {
  public final GraphModule module;

  public RegistryFactory(GraphModule module) {
    this.module = module;
  }

  @Override
  public PrismColorPalette get() {
    return provide(module);
  }

  public static RegistryFactory create(GraphModule module) {
    return new RegistryFactory(module);
  }

  public static PrismColorPalette provide(GraphModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.registry());
  }
}
