/*
 * Produces an EntityView from a StringHelper through LocalServiceModule.provideLocalServiceBridge.
 * Each get() resolves the StringHelper and calls the module again, and a null result from the
 * module throws a NullPointerException.
 */
package app.di;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import entity.layout.view.EntityView;

public final class EntityViewFactory implements Factory<EntityView> {
  public final LocalServiceModule module;

  public final Provider<StringHelper> provider;

  public EntityViewFactory(LocalServiceModule module, Provider<StringHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EntityViewFactory create(LocalServiceModule module, Provider<StringHelper> provider) {
    return new EntityViewFactory(module, provider);
  }

  public static EntityView provideEntityView(LocalServiceModule instance, StringHelper stringHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalServiceBridge(stringHelper));
  }

  @Override
  public EntityView get() {
    return provideEntityView(module, provider.get());
  }
}
