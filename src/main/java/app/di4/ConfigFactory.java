/*
 * Supplies an EventPublisher from MviModule.createBreadcrumbs. The factory needs no providers, and
 * each get() calls the module again.
 */
package app.di4;

import app.events4.EventPublisher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
  public final MviModule module;

  public ConfigFactory(MviModule module) {
    this.module = module;
  }

  public static ConfigFactory create(MviModule module) {
    return new ConfigFactory(module);
  }

  public static EventPublisher provideConfig(MviModule instance) {
    // Throws NullPointerException through checkNotNullFromProvides if createBreadcrumbs returns
    // null.
    return (EventPublisher) Preconditions.checkNotNullFromProvides(instance.createBreadcrumbs());
  }

  @Override
  public EventPublisher get() {
    return provideConfig(module);
  }
}
