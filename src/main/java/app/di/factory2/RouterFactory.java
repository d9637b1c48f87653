/*
 * Supplies a StyleProvider by calling provideComponentRenderer on an ExtendedPlayerFragmentModule
 * kept in the field named component. get forwards to the static provideRouter, which keeps the
 * null check in one place. Nothing is cached between calls.
 */
package app.di.factory2;

import app.ui.common.StyleProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory {
  public final ExtendedPlayerFragmentModule component;

  public RouterFactory(ExtendedPlayerFragmentModule component) {
    this.component = component;
  }

  @Override
  public StyleProvider get() {
    return provideRouter(component);
  }

  public static RouterFactory create(ExtendedPlayerFragmentModule component) {
    return new RouterFactory(component);
  }

  /**
   * Throws NullPointerException when provideComponentRenderer returns null.
   */
  public static StyleProvider provideRouter(ExtendedPlayerFragmentModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideComponentRenderer());
  }
}
