/*
 * Supplies a ComponentUpdatesRepository by passing a ServiceSubcomponent to
 * FeedServiceModule.provideFeedRepository. FeedStaticFactory yields the same type from
 * ComponentUpdateModule with a WebSocketClient and deserializers, so the two are distinct routes
 * to one type.
 */
package app.prinotia.injection;

import app.updates.ComponentUpdatesRepository;
import app.di.ServiceSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemProviderFactory implements Factory<ComponentUpdatesRepository> {
  public final FeedServiceModule module;

  public final Provider<ServiceSubcomponent> provider;

  public ItemProviderFactory(FeedServiceModule module,
      Provider<ServiceSubcomponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ComponentUpdatesRepository get() {
    return provideItem(module, provider.get());
  }

  public static ItemProviderFactory create(FeedServiceModule module,
      Provider<ServiceSubcomponent> provider) {
    return new ItemProviderFactory(module, provider);
  }

  public static ComponentUpdatesRepository provideItem(FeedServiceModule instance,
      ServiceSubcomponent provider) {
    // The parameter named provider holds the resolved ServiceSubcomponent, not a Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository(provider));
  }
}
