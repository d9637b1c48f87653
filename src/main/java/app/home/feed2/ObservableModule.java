package app.home.feed2;

import app.zalratia.ZalraTiaDependencies;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless holder of a static provider method. Every call goes through HomeFeedDependenciesModule.
 */
public abstract class ObservableModule implements Factory {

    /**
     * Passes the component's mapping of the layout dependencies through checkNotNullFromProvides and returns the result
     * as a raw Observable.
     */
    public static Observable provideObservable(HomeFeedDependenciesModule component, 
            ZalraTiaDependencies dependencies) {
        Observable observable = component.mapLayoutDependencies(dependencies);
        return (Observable) Preconditions.checkNotNullFromProvides(observable);
    }
}
