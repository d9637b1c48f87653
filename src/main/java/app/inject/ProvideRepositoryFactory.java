/*
 * Hands the EventPublisher to ServicesModule.provideEventTracker and returns its PlayerComponent,
 * rejecting null with NullPointerException.
 */
package app.inject;

import component.PlayerComponent;
import app.events4.EventPublisher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideRepositoryFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule module, EventPublisher eventPublisher) {
    return Preconditions.checkNotNullFromProvides(module.provideEventTracker(eventPublisher));
  }
}
