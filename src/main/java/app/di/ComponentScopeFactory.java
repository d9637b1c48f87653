/*
 * Creates a ComponentScope by handing a ComponentScope.Factory to
 * LocalServiceModule.createLocalServiceSubcomponent. AppComponent2Factory consumes a
 * ComponentScope of this type, so this step comes first in that chain whenever the two are wired
 * together.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComponentScopeFactory implements Factory<ComponentScope> {
  public final LocalServiceModule module;

  public final Provider<ComponentScope.Factory> provider;

  public ComponentScopeFactory(LocalServiceModule module, Provider<ComponentScope.Factory> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ComponentScopeFactory create(LocalServiceModule module,
      Provider<ComponentScope.Factory> provider) {
    return new ComponentScopeFactory(module, provider);
  }

  public static ComponentScope provideComponentScope(LocalServiceModule instance, ComponentScope.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.createLocalServiceSubcomponent(factory));
  }

  @Override
  public ComponentScope get() {
    // A new scope is requested from the module on each get(), because nothing is memoized here.
    return provideComponentScope(module, provider.get());
  }
}
