/*
 * Provides a raw Function1 built by BlogModule.createBlogFetcher from the AppComponent and a
 * BlogEntityApi. get() resolves both providers and defers to the static method, which checks the
 * result for null.
 */
package app.di2;

import com.evtetec.api.unison.entity.blog.BlogEntityApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.jvm.functions.Function1;

/**
 * Bound to the raw Function1 type, so the function's argument and result types are not checked at
 * injection sites.
 */
public final class BlogMapperFactory implements Factory<Function1> {
  public final BlogModule module;

  public final Provider<AppComponent> sessionProvider;

  public final Provider<BlogEntityApi> apiProvider;

  public BlogMapperFactory(BlogModule module, Provider<AppComponent> sessionProvider,
      Provider<BlogEntityApi> apiProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Function1 get() {
    // Session first, then API, matching the module method's parameter order.
    return createBlogFetcher(module, sessionProvider.get(), apiProvider.get());
  }

  public static BlogMapperFactory create(BlogModule module,
      Provider<AppComponent> sessionProvider, Provider<BlogEntityApi> apiProvider) {
    return new BlogMapperFactory(module, sessionProvider, apiProvider);
  }

  public static Function1 createBlogFetcher(BlogModule instance, AppComponent session,
      BlogEntityApi api) {
    return Preconditions.checkNotNullFromProvides(
        instance.createBlogFetcher(session, api));
  }
}
