/*
 * Supplies the String from ContentViewSource.provideId on each get. Unlike the name factory, it
 * checks the value and throws NullPointerException when provideId returns null.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProviderFactoryD implements Factory {
  public final ContentViewSource component;

  public StringProviderFactoryD(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideId(component);
  }

  public static StringProviderFactoryD create(ContentViewSource component) {
    return new StringProviderFactoryD(component);
  }

  public static String provideId(ContentViewSource component) {
    return Preconditions.checkNotNullFromProvides(component.provideId());
  }
}
