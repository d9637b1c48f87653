/*
 * Supplies the String from ContentViewSource.provideVersion on each get with no null check, so a
 * null version is passed to the consumer as is.
 */
package app.di.factory2;

import dagger.internal.Factory;

public final class VersionStringFactory implements Factory {
  public final ContentViewSource component;

  public VersionStringFactory(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideVersion(component);
  }

  public static VersionStringFactory create(ContentViewSource component) {
    return new VersionStringFactory(component);
  }

  public static String provideVersion(ContentViewSource component) {
    return component.provideVersion();
  }
}
