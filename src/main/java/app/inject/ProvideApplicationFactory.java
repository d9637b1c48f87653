/*
 * Produces a PlayerComponent from ServicesModule.provideSeekStepInterval given the Application,
 * throwing NullPointerException rather than returning null.
 */
package app.inject;

import android.app.Application;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideApplicationFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule module, Application context) {
    return Preconditions.checkNotNullFromProvides(module.provideSeekStepInterval(context));
  }
}
