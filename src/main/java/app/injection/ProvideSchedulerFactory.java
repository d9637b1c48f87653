/*
 * Supplies the PhotoDeepLinkFactory returned by the module's no-argument
 * providePhotoDeepLinkFactory. Each get calls the module again through the static
 * provideScheduler, and a null result raises NullPointerException.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import injection.ComponentComposeModule;

import app.cards.PhotoDeepLinkFactory;

public final class ProvideSchedulerFactory implements Factory {
  public final ComponentComposeModule module;

  public ProvideSchedulerFactory(ComponentComposeModule module) {
    this.module = module;
  }

  @Override
  public PhotoDeepLinkFactory get() {
    return provideScheduler(module);
  }

  public static ProvideSchedulerFactory create(ComponentComposeModule module) {
    return new ProvideSchedulerFactory(module);
  }

  /**
   * Needs only the module instance.
   */
  public static PhotoDeepLinkFactory provideScheduler(ComponentComposeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePhotoDeepLinkFactory());
  }
}
