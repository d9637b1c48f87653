/*
 * Supplies a Courier that the services module's provideCourierWithoutCallback builds from a
 * ComponentWithExtras alone, and get() fetches the extras on every call. HandlerProviderFactory
 * builds its Courier through provideCourier, which also takes the Application.
 */
package app.di;

import dagger.internal.Provider;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory<Courier> {

    public final AppServicesModule module;
    public final Provider<ComponentWithExtras> provider;

    public SchedulerProviderFactory(AppServicesModule module, Provider<ComponentWithExtras> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SchedulerProviderFactory create(AppServicesModule module, Provider<ComponentWithExtras> provider) {
        return new SchedulerProviderFactory(module, provider);
    }

    public static Courier provideScheduler(AppServicesModule module, ComponentWithExtras extras) {
        // A null Courier throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideCourierWithoutCallback(extras));
    }

    @Override
    public Courier get() {
        return provideScheduler(module, provider.get());
    }
}
