/*
 * Supplies the String from ContentViewSource.provideName on each get and returns it unchecked, so
 * a null name reaches the consumer as null.
 */
package app.di.factory2;

import dagger.internal.Factory;

public final class StringProviderFactoryB implements Factory {
  public final ContentViewSource component;

  public StringProviderFactoryB(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideName(component);
  }

  public static StringProviderFactoryB create(ContentViewSource component) {
    return new StringProviderFactoryB(component);
  }

  public static String provideName(ContentViewSource component) {
    return component.provideName();
  }
}
