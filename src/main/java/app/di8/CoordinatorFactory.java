/*
 * Turns an EventComponent into a ComponentActionSink through
 * ComponentModule.provideComponentActionHandler. get() fetches the EventComponent from its
 * provider on every call and hands it, with the stored module, to the static provideRepository;
 * nothing is cached here.
 */
package app.di8;

import app.injection.EventComponent;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import actions.ComponentActionSink;

public final class CoordinatorFactory implements Factory<ComponentActionSink> {
  public final ComponentModule module;

  public final Provider<EventComponent> eventComponentProvider;

  public CoordinatorFactory(ComponentModule module,
      Provider<EventComponent> eventComponentProvider) {
    this.module = module;

    this.eventComponentProvider = eventComponentProvider;

  }

  public static CoordinatorFactory create(ComponentModule module,
      Provider<EventComponent> eventComponentProvider) {
    return new CoordinatorFactory( module,  eventComponentProvider);
  }

  public static ComponentActionSink provideRepository(ComponentModule instance,
      EventComponent eventComponent) {
    // A null handler from the module surfaces as a NullPointerException here, not later at the
    // caller.
    return Preconditions.checkNotNull(instance.provideComponentActionHandler( eventComponent));
  }

  @Override
  public ComponentActionSink get() {
    return provideRepository(module, eventComponentProvider.get());
  }
}
