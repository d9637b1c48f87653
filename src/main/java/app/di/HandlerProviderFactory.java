/*
 * Supplies a Courier that the services module's provideCourier builds from a ComponentWithExtras
 * and the Application. get() fetches both from their providers on every call.
 * SchedulerProviderFactory instead builds its Courier through provideCourierWithoutCallback from
 * the extras alone.
 */
package app.di;

import android.app.Application;

import dagger.internal.Provider;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerProviderFactory implements Factory<Courier> {

    public final AppServicesModule module;
    /**
     * Provides the extras, the first argument to provideCourier.
     */
    public final Provider<ComponentWithExtras> provider;
    public final Provider<Application> provider1;

    public HandlerProviderFactory(
            AppServicesModule module, Provider<ComponentWithExtras> provider,
            Provider<Application> provider1
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
    }

    public static HandlerProviderFactory create(AppServicesModule module, Provider<ComponentWithExtras> supplier, Provider<Application> provider1) {
        return new HandlerProviderFactory(module, supplier, provider1);
    }

    public static Courier provideHandler(AppServicesModule module, ComponentWithExtras extras, Application application) {
        return Preconditions.checkNotNull(module.provideCourier(extras, application));
    }

    @Override
    public Courier get() {
        return provideHandler(module, provider.get(), provider1.get());
    }
}
