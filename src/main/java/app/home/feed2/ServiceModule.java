/*
 * Turns an AppComponent2 into a ComponentUpdatesRepository through the component's
 * provideComponentUpdatesRepository and rejects a null result with NullPointerException.
 * ViewControllerModule takes that repository type as one of its inputs.
 */
package app.home.feed2;

import app.di.AppComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.updates.ComponentUpdatesRepository;

public abstract class ServiceModule implements Factory {

    public static ComponentUpdatesRepository provideService(HomeFeedDependenciesModule component, 
            AppComponent2 appComponent) {
        ComponentUpdatesRepository repository = component.provideComponentUpdatesRepository(appComponent);
        return (ComponentUpdatesRepository) Preconditions.checkNotNullFromProvides(repository);
    }
}
