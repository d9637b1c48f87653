/*
 * Supplies a PhotoDeepLinkFactory from ComponentModule.provideDeepLinkFactory, which takes no
 * inputs. Every get() calls the module again, and a null return throws a NullPointerException.
 */
package app.di;

import app.cards.PhotoDeepLinkFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoDeepLinkFactoryFactory implements Factory<PhotoDeepLinkFactory> {
  public final ComponentModule module;

  public PhotoDeepLinkFactoryFactory(ComponentModule module) {
    this.module = module;
  }

  public static PhotoDeepLinkFactoryFactory create(ComponentModule module) {
    return new PhotoDeepLinkFactoryFactory(module);
  }

  public static PhotoDeepLinkFactory providePhotoDeepLinkFactory(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkFactory());
  }

  @Override
  public PhotoDeepLinkFactory get() {
    return providePhotoDeepLinkFactory(module);
  }
}
