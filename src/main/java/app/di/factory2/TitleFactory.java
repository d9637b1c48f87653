package app.di.factory2;

import dagger.internal.Factory;

/**
 * Reads title from the ContentViewSource that ExtendedPlayerControllerFactory builds.
 */
public final class TitleFactory implements Factory {
  public final ContentViewSource module;

  public TitleFactory(ContentViewSource module) {
    this.module = module;
  }

  public static TitleFactory create(ContentViewSource module) {
    return new TitleFactory(module);
  }

  /**
   * Returned as is, without the checkNotNullFromProvides step that the object-building factories apply.
   */
  public static String provideTitle(ContentViewSource instance) {
    return instance.title();
  }

  @Override
  public String get() {
    return provideTitle(module);
  }
}
