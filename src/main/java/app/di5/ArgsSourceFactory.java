/*
 * Supplies the HomeEvent that HomeModule.createTabSelectedEvent builds from a tab name and a
 * HomeConfiguration. get() resolves both providers in turn and hands their values to the static
 * provideArgsSource, so a fresh event is requested on every call.
 */
package app.di5;

import app.home.HomeConfiguration;

import app.home.HomeEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArgsSourceFactory implements Factory {
    public final HomeModule component;
    /**
     * Must yield a String, because get() casts its value and passes it as the name argument.
     */
    public final Provider tabNameProvider;
    public final Provider dataSourceProvider;

    public ArgsSourceFactory(HomeModule component, Provider tabNameProvider, Provider dataSourceProvider) {
        this.component = component;
        this.tabNameProvider = tabNameProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ArgsSourceFactory create(HomeModule component, Provider tabNameProvider, Provider dataSourceProvider) {
        return new ArgsSourceFactory(component, tabNameProvider, dataSourceProvider);
    }

    /**
     * Returns component.createTabSelectedEvent(name, dataSource) as HomeEvent, after checkNotNullFromProvides.
     * The name comes first, matching the provider order.
     */
    public static HomeEvent provideArgsSource(HomeModule component, String name, HomeConfiguration dataSource) {
        final HomeEvent args = component.createTabSelectedEvent(name, dataSource);
        return (HomeEvent) Preconditions.checkNotNullFromProvides(args);
    }

    public HomeEvent get() {
        // Wiring the two providers the other way round compiles, but it fails here with
        // ClassCastException.
        return ArgsSourceFactory.provideArgsSource(this.component, (String) this.tabNameProvider.get(), (HomeConfiguration) this.dataSourceProvider.get());
    }
}
