/*
 * Supplies the gallery fetcher as a raw Function1. get() resolves an AppComponent and an
 * ImageGalleryApi and hands them to GalleryModule.galleryFetcher. It has the same shape as
 * ArticleFeedFactory, with GalleryModule and ImageGalleryApi in place of ArticleModule and
 * ArticleApi.
 */
package app.di2;

import com.evtetec.api.unison.ImageGalleryApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;

public final class ImageGalleryFactory2 implements Factory {
  public final GalleryModule module;

  /**
   * This provider yields an AppComponent, which the module receives as its configuration argument.
   */
  public final Provider<AppComponent> configurationProvider;

  public final Provider<ImageGalleryApi> imageGalleryApiProvider;

  public ImageGalleryFactory2(GalleryModule module,
      Provider<AppComponent> configurationProvider,
      Provider<ImageGalleryApi> imageGalleryApiProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.imageGalleryApiProvider = imageGalleryApiProvider;
  }

  @Override
  public Function1 get() {
    return provideImageGallery(module, configurationProvider.get(), imageGalleryApiProvider.get());
  }

  public static ImageGalleryFactory2 create(GalleryModule module,
      Provider<AppComponent> configurationProvider,
      Provider<ImageGalleryApi> imageGalleryApiProvider) {
    return new ImageGalleryFactory2(module, configurationProvider, imageGalleryApiProvider);
  }

  public static Function1 provideImageGallery(GalleryModule instance,
      AppComponent configuration, ImageGalleryApi client) {
    // Because the result is a raw Function1, callers must cast what the function returns. A null
    // fetcher from galleryFetcher throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.galleryFetcher(configuration, client));
  }
}
