/*
 * Supplies a ColorProvider by calling provideComponentFactory on the ExtendedPlayerFragmentModule
 * stored in the field named component. Each get calls it again, and a null result throws
 * NullPointerException instead of being returned.
 */
package app.di.factory2;

import app.ui.common.ColorProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory {
  public final ExtendedPlayerFragmentModule component;

  public ModelFactory(ExtendedPlayerFragmentModule component) {
    this.component = component;
  }

  @Override
  public ColorProvider get() {
    return provideModel(component);
  }

  public static ModelFactory create(ExtendedPlayerFragmentModule component) {
    return new ModelFactory(component);
  }

  public static ColorProvider provideModel(ExtendedPlayerFragmentModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideComponentFactory());
  }
}
