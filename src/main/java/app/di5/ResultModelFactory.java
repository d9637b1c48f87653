package app.di5;

import home2.HomeViewState;

public final class ResultModelFactory implements na0.d {
    public final HomeModule component;

    public ResultModelFactory(HomeModule component) {
        this.component = component;
    }

    public static ResultModelFactory create(HomeModule component) {
        return new ResultModelFactory(component);
    }

    /**
     * Calls component.defaultViewState() on every request and passes the HomeViewState through
     * na0.f.e; no result is kept.
     */
    public static HomeViewState provideResultModel(HomeModule component) {
        final HomeViewState resultModel = component.defaultViewState();
        return (HomeViewState) na0.f.e(resultModel);
    }

    public HomeViewState get() {
        return ResultModelFactory.provideResultModel(this.component);
    }
}
