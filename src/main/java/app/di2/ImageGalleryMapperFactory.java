/*
 * Provides a raw Function1 made by PhotoModule.fetcherFor from the AppComponent and the
 * ImageGalleryApi. get() resolves the AppComponent before the API and passes both in that order,
 * and a null function raises NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.ImageGalleryApi;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageGalleryMapperFactory implements Factory<Function1> {
  private final PhotoModule module;

  /**
   * Holds the AppComponent provider; its value is the module's config argument.
   */
  private final Provider<AppComponent> configProvider;

  private final Provider<ImageGalleryApi> apiProvider;

  public ImageGalleryMapperFactory(PhotoModule module, Provider<AppComponent> configProvider,
      Provider<ImageGalleryApi> apiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Function1 get() {
    return provideImageGalleryMapper(module, configProvider.get(), apiProvider.get());
  }

  public static ImageGalleryMapperFactory create(PhotoModule module,
      Provider<AppComponent> configProvider, Provider<ImageGalleryApi> apiProvider) {
    return new ImageGalleryMapperFactory(module, configProvider, apiProvider);
  }

  public static Function1 provideImageGalleryMapper(PhotoModule instance, AppComponent config,
      ImageGalleryApi api) {
    // Because the return type is a raw Function1, callers get Object from invoke and must cast it
    // themselves.
    return Preconditions.checkNotNullFromProvides(instance.fetcherFor(config, api));
  }
}
