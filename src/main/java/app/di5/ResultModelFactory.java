/*
 * Supplies the HomeViewState returned by HomeModule.defaultViewState and forwards each get() call
 * to the static provideResultModel.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import home2.HomeViewState;

public final class ResultModelFactory implements Factory {
    /**
     * This is the only dependency, so there is no Provider to resolve.
     */
    public final HomeModule component;

    public ResultModelFactory(HomeModule component) {
        this.component = component;
    }

    public static ResultModelFactory create(HomeModule component) {
        return new ResultModelFactory(component);
    }

    /**
     * Calls component.defaultViewState() on every request and passes the HomeViewState through
     * checkNotNullFromProvides; no result is kept.
     */
    public static HomeViewState provideResultModel(HomeModule component) {
        final HomeViewState resultModel = component.defaultViewState();
        return (HomeViewState) Preconditions.checkNotNullFromProvides(resultModel);
    }

    /**
     * No value is stored here, so whether callers share one state object depends on the module,
     * not on this factory.
     */
    public HomeViewState get() {
        return ResultModelFactory.provideResultModel(this.component);
    }
}
