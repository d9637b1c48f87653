/*
 * Supplies a ScrollListener from ComponentModule.provideVisibilityScrollListener. get() calls it
 * anew each time and keeps nothing, and a null result becomes a NullPointerException.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import scroll.ScrollListener;

public final class ConfigFactory2 implements Factory<ScrollListener> {
  public final ComponentModule module;

  public ConfigFactory2(ComponentModule module) {
    this.module = module;

  }

  public static ConfigFactory2 create(ComponentModule module) {
    return new ConfigFactory2( module);
  }

  public static ScrollListener provideConfig(ComponentModule instance) {
    return Preconditions.checkNotNull(instance.provideVisibilityScrollListener());
  }

  @Override
  public ScrollListener get() {
    // Needs no other bindings, only the stored module.
    return provideConfig(module);
  }
}
