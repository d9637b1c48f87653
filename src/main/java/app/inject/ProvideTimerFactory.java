/*
 * Returns the PlayerComponent from ServicesModule.provideResourceProvider, passing the Application
 * straight through and throwing NullPointerException on a null result.
 */
package app.inject;

import android.app.Application;

import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideTimerFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }
}
