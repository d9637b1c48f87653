package app.home.feed2;

import app.zalratia.ZalraTiaDependencies;

import io.reactivex.Observable;

import na0.d;
import na0.f;

/**
 * Stateless holder of a static provider method. Every call goes through HomeFeedDependenciesModule.
 */
public abstract class ObservableModule implements d {

    /**
     * Passes the component's mapping of the layout dependencies through f.e and returns the result
     * as a raw Observable.
     */
    public static Observable provideObservable(HomeFeedDependenciesModule component, 
            ZalraTiaDependencies dependencies) {
        Observable observable = component.mapLayoutDependencies(dependencies);
        return (Observable) f.e(observable);
    }
}
