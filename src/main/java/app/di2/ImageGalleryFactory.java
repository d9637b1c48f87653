/*
 * Produces an ImageGalleryApi from a RetrofitClient via the PhotoModule's provideImageGalleryApi.
 * get() fetches a client from its provider and defers to the static method, which callers that
 * hold a client can use directly. A null API throws a NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.ImageGalleryApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class ImageGalleryFactory implements Factory {
  public final PhotoModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public ImageGalleryFactory(PhotoModule module, Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  public static ImageGalleryFactory create(PhotoModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new ImageGalleryFactory(module, retrofitClientProvider);
  }

  public static ImageGalleryApi provideImageGalleryApi(PhotoModule instance,
      RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageGalleryApi(retrofitClient));
  }

  @Override
  public ImageGalleryApi get() {
    // No result is stored, so each get() asks for a client and builds the API again.
    return provideImageGalleryApi(module, retrofitClientProvider.get());
  }
}
