package app.injection;

import injection.ComponentComposeModule;

import app.cards.PhotoDeepLinkFactory;

/**
 * Needs only the module. Each get calls providePhotoDeepLinkFactory again.
 */
public final class ProvideSchedulerFactory implements na0.d {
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

  public static PhotoDeepLinkFactory provideScheduler(ComponentComposeModule instance) {
    return na0.f.e(instance.providePhotoDeepLinkFactory());
  }
}
