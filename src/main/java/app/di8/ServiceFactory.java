/*
 * Produces an EventPublisher by passing a SharedBaseComponent to ComponentModule.provideMviRelay.
 * get() reads the SharedBaseComponent provider on each call and delegates to the static
 * provideService. That method can also be used directly and throws NullPointerException if the
 * module yields null.
 */
package app.di8;

import app.di5.SharedBaseComponent;

import app.events4.EventPublisher;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<EventPublisher> {
  public final ComponentModule module;

  /**
   * Read only inside get(), never in the constructor.
   */
  public final Provider<SharedBaseComponent> sharedBaseComponentProvider;

  public ServiceFactory(ComponentModule module,
      Provider<SharedBaseComponent> sharedBaseComponentProvider) {
    this.module = module;

    this.sharedBaseComponentProvider = sharedBaseComponentProvider;

  }

  public static ServiceFactory create(ComponentModule module,
      Provider<SharedBaseComponent> sharedBaseComponentProvider) {
    return new ServiceFactory( module,  sharedBaseComponentProvider);
  }

  public static EventPublisher provideService(ComponentModule instance,
      SharedBaseComponent sharedBaseComponent) {
    return Preconditions.checkNotNull(instance.provideMviRelay( sharedBaseComponent));
  }

  @Override
  public EventPublisher get() {
    return provideService(module, sharedBaseComponentProvider.get());
  }
}
