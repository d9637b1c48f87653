/*
 * Produces a PlayerComponent by giving a SessionComponent to
 * ServicesModule.provideTelemetryReporter, with NullPointerException replacing any null result.
 */
package app.inject;

import component.PlayerComponent;
import app.di.SessionComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideLoggerFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, SessionComponent component) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryReporter(component));
  }
}
