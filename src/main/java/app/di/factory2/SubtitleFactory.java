package app.di.factory2;

import dagger.internal.Factory;

/**
 * Reads subtitle from the ContentViewSource that ExtendedPlayerControllerFactory builds.
 */
public final class SubtitleFactory implements Factory {
  public final ContentViewSource module;

  public SubtitleFactory(ContentViewSource module) {
    this.module = module;
  }

  public static SubtitleFactory create(ContentViewSource module) {
    return new SubtitleFactory(module);
  }

  /**
   * Returned as is, without the checkNotNullFromProvides step that the object-building factories apply.
   */
  public static String provideSubtitle(ContentViewSource instance) {
    return instance.subtitle();
  }

  @Override
  public String get() {
    return provideSubtitle(module);
  }
}
