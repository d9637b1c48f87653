/*
 * Supplies the flag from ContentViewSource.provideFlag on each get, boxed for the Boolean return.
 * There is no null check, since a primitive boolean cannot be null.
 */
package app.di.factory2;

import dagger.internal.Factory;

public final class BooleanFlagFactory implements Factory {
  public final ContentViewSource component;

  public BooleanFlagFactory(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public Boolean get() {
    return provideFlag(component);
  }

  public static BooleanFlagFactory create(ContentViewSource component) {
    return new BooleanFlagFactory(component);
  }

  public static boolean provideFlag(ContentViewSource component) {
    return component.provideFlag();
  }
}
