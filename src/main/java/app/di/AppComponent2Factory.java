/*
 * Produces AppComponent2 in two steps. get() first resolves a ComponentScope from its provider,
 * then LocalServiceModule.provideLocalServiceSubcomponentAccess derives the AppComponent2 from
 * that scope. No result is kept here, so any reuse depends on what the ComponentScope provider
 * returns.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppComponent2Factory implements Factory<AppComponent2> {
  public final LocalServiceModule module;

  public final Provider<ComponentScope> provider;

  public AppComponent2Factory(LocalServiceModule module, Provider<ComponentScope> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AppComponent2Factory create(LocalServiceModule module,
      Provider<ComponentScope> provider) {
    return new AppComponent2Factory(module, provider);
  }

  public static AppComponent2 provideAppComponent2(LocalServiceModule instance,
      ComponentScope componentScope) {
    // A null from the module throws here instead of reaching the code that injects AppComponent2.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalServiceSubcomponentAccess(componentScope));
  }

  @Override
  public AppComponent2 get() {
    return provideAppComponent2(module, provider.get());
  }
}
