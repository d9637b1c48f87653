/*
 * Passes an RxJava Subject, as a raw type, to ServicesModule.provideEventRelay and returns the
 * resulting PlayerComponent, throwing NullPointerException if that is null.
 */
package app.inject;

import io.reactivex.subjects.Subject;
import component.PlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideHandlerFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, Subject activityController) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventRelay(activityController));
  }
}
