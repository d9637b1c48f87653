/*
 * Provides a raw Function1 made by BlogModule.createBlogEntryFetcher from the AppComponent and the
 * BlogEntryEntityApi. Each get() resolves the AppComponent first, then the API, and passes them in
 * that order.
 */
package app.di2;

import com.evtetec.api.unison.entity.blog.BlogEntryEntityApi;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlogEntryMapperFactory implements Factory<Function1> {
  private final BlogModule module;

  /**
   * Holds the AppComponent provider, whose value is the module's first argument.
   */
  private final Provider<AppComponent> configProvider;

  private final Provider<BlogEntryEntityApi> apiProvider;

  public BlogEntryMapperFactory(BlogModule module, Provider<AppComponent> configProvider,
      Provider<BlogEntryEntityApi> apiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Function1 get() {
    return provideBlogEntryMapper(module, configProvider.get(), apiProvider.get());
  }

  public static BlogEntryMapperFactory create(BlogModule module,
      Provider<AppComponent> configProvider, Provider<BlogEntryEntityApi> apiProvider) {
    return new BlogEntryMapperFactory(module, configProvider, apiProvider);
  }

  public static Function1 provideBlogEntryMapper(BlogModule instance, AppComponent appComponent,
      BlogEntryEntityApi api) {
    // The module takes the AppComponent before the API, the reverse of AudioModule.audioFetcher. A
    // null return raises NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.createBlogEntryFetcher(appComponent, api));
  }
}
