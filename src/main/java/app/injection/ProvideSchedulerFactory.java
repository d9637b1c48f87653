package app.injection;

import app.cards.PhotoDeepLinkFactory;

/**
 * Needs only the module. Each get calls providePhotoDeepLinkFactory again.
 */
public final class ProvideSchedulerFactory implements na0.d {
  public final ComponentModule module;

  public ProvideSchedulerFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public PhotoDeepLinkFactory get() {
    return provideScheduler(module);
  }

  public static ProvideSchedulerFactory create(ComponentModule module) {
    return new ProvideSchedulerFactory(module);
  }

  public static PhotoDeepLinkFactory provideScheduler(ComponentModule instance) {
    return na0.f.e(instance.providePhotoDeepLinkFactory());
  }
}
