/*
 * Builds a LocalServiceComponent by handing a LocalServiceComponent.Builder to
 * LocalServiceModule.buildLocalServiceComponent. Each get() takes a builder from the provider and
 * then calls the module, so any reuse of one component must come from the module or from the
 * builder provider.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalServiceComponentFactory implements Factory<LocalServiceComponent> {
  public final LocalServiceModule module;

  public final Provider<LocalServiceComponent.Builder> provider;

  public LocalServiceComponentFactory(LocalServiceModule module,
      Provider<LocalServiceComponent.Builder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LocalServiceComponentFactory create(LocalServiceModule module,
      Provider<LocalServiceComponent.Builder> provider) {
    return new LocalServiceComponentFactory(module, provider);
  }

  public static LocalServiceComponent provideLocalServiceComponent(LocalServiceModule instance,
      LocalServiceComponent.Builder builder) {
    // A null component becomes a NullPointerException here, before it can reach any injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.buildLocalServiceComponent(builder));
  }

  @Override
  public LocalServiceComponent get() {
    return provideLocalServiceComponent(module, provider.get());
  }
}
