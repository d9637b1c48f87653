package app.home.feed2;

import app.di.AppComponent2;

import na0.d;
import na0.f;

import app.updates.ComponentUpdatesRepository;

/**
 * Stateless holder of the provider method for ComponentUpdatesRepository.
 */
public abstract class ServiceModule implements d {

    /**
     * The repository is obtained from the component using only the app-level component.
     */
    public static ComponentUpdatesRepository provideService(HomeFeedDependenciesModule component, 
            AppComponent2 appComponent) {
        ComponentUpdatesRepository repository = component.provideComponentUpdatesRepository(appComponent);
        return (ComponentUpdatesRepository) f.e(repository);
    }
}
