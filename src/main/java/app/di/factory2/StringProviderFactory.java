/*
 * Supplies the String from ContentViewSource.provideString on each get. checkNotNullFromProvides
 * throws NullPointerException when it is null, unlike the name and version factories, which pass
 * their values through unchecked.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProviderFactory implements Factory {
  public final ContentViewSource component;

  public StringProviderFactory(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideString(component);
  }

  public static StringProviderFactory create(ContentViewSource component) {
    return new StringProviderFactory(component);
  }

  public static String provideString(ContentViewSource component) {
    return Preconditions.checkNotNullFromProvides(component.provideString());
  }
}
