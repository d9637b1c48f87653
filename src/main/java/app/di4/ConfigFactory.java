package app.di4;

import app.events4.EventPublisher;

/**
 * Supplies the EventPublisher from createBreadcrumbs. It takes no providers, so each get() calls
 * the module directly.
 */
public final class ConfigFactory implements na0.d {
  public final MviModule module;

  public ConfigFactory(MviModule module) {
    this.module = module;
  }

  public static ConfigFactory create(MviModule module) {
    return new ConfigFactory(module);
  }

  public static EventPublisher provideConfig(MviModule instance) {
    return (EventPublisher) na0.f.e(instance.createBreadcrumbs());
  }

  @Override
  public EventPublisher get() {
    return provideConfig(module);
  }
}
