/*
 * Produces an AppComponent for an activity. get() pulls a fresh builder, activity, service
 * subcomponent, configuration and items provider from their providers. It passes them to the
 * module's createActivityComponent and rejects a null result. The static create and
 * providePresenter let a caller build the factory or run the module step without holding an
 * instance.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityPresenterFactory implements Factory<AppComponent> {

    /**
     * The module whose createActivityComponent does the actual construction.
     */
    public final ActivityComponentFactory module;
    public final Provider<AppComponent.Builder> provider;
    public final Provider<Activity> activityProvider;
    public final Provider<ServiceSubcomponent> scopeProvider;
    public final Provider<ApplicationConfigurationDependencies> configProvider;
    public final Provider<ActivityItemsProvider> listProvider;

    public ActivityPresenterFactory(
            ActivityComponentFactory module, Provider<AppComponent.Builder> provider,
            Provider<Activity> activityProvider, Provider<ServiceSubcomponent> scopeProvider,
            Provider<ApplicationConfigurationDependencies> configProvider, Provider<ActivityItemsProvider> listProvider
    ) {
        this.module = module;
        this.provider = provider;
        this.activityProvider = activityProvider;
        this.scopeProvider = scopeProvider;
        this.configProvider = configProvider;
        this.listProvider = listProvider;
    }

    public static ActivityPresenterFactory create(
            ActivityComponentFactory module, Provider<AppComponent.Builder> provider,
            Provider<Activity> activityProvider, Provider<ServiceSubcomponent> scopeProvider,
            Provider<ApplicationConfigurationDependencies> configProvider, Provider<ActivityItemsProvider> listProvider
    ) {
        return new ActivityPresenterFactory(module, provider,
                activityProvider, scopeProvider, configProvider, listProvider
        );
    }

    public static AppComponent providePresenter(ActivityComponentFactory module, AppComponent.Builder builder, Activity activity, ServiceSubcomponent compScope, ApplicationConfigurationDependencies config, ActivityItemsProvider itemsList) {
        // checkNotNull throws NullPointerException when the module returns null, so callers never
        // receive a null component.
        return Preconditions.checkNotNull(
                module.createActivityComponent(builder, activity, compScope, config, itemsList));
    }

    @Override
    public AppComponent get() {
        // Arguments are evaluated left to right, so the providers are queried in parameter order.
        // Each call asks every provider again rather than reusing earlier values.
        return providePresenter(module,
                provider.get(),
                activityProvider.get(),
                scopeProvider.get(),
                configProvider.get(),
                listProvider.get()
        );
    }
}
