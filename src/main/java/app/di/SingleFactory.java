package app.di;

import android.app.Application;

import app.context.Session2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Single;

/**
 * Factory class for creating the Datadog user info Single.
 */
public final class SingleFactory implements Factory {
    /**
     * Builds the user info Single from five inputs. Each get() resolves all of them, so each call
     * yields whatever Single the module returns for current values.
     */
    public final DatadogModule component;
    public final Provider<Application> applicationProvider;
    /**
     * This is a nested type of VelmeDexApplicationCoreDependencies, distinct from the
     * ApplicationConfigurationDependencies held in the next field, and the names are easy to mix
     * up.
     */
    public final Provider<VelmeDexApplicationCoreDependencies.DatadogConfiguration> datadogConfigurationProvider;
    public final Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider;
    public final Provider<AppComponent2> appComponentProvider;
    public final Provider<Session2> sessionProvider;

    public SingleFactory(DatadogModule component,
                        Provider<Application> application,
                        Provider<VelmeDexApplicationCoreDependencies.DatadogConfiguration> datadogConfiguration,
                        Provider<ApplicationConfigurationDependencies> configurationDependencies,
                        Provider<AppComponent2> appComponent,
                        Provider<Session2> session) {
        this.component = component;
        this.applicationProvider = application;
        this.datadogConfigurationProvider = datadogConfiguration;
        this.configurationDependenciesProvider = configurationDependencies;
        this.appComponentProvider = appComponent;
        this.sessionProvider = session;
    }

    @Override
    public Single<?> get() {
        // Resolution order is application, configuration, dependencies, component, session. An
        // exception from one provider stops the rest and skips the module.
        return provideSingle(component,
                           applicationProvider.get(),
                           datadogConfigurationProvider.get(),
                           configurationDependenciesProvider.get(),
                           appComponentProvider.get(),
                           sessionProvider.get());
    }

    /**
     * Creates a new instance of SingleFactory.
     *
     * @param component DatadogModule instance
     * @param application Application provider
     * @param datadogConfiguration Datadog configuration provider
     * @param configurationDependencies Application configuration dependencies provider
     * @param appComponent Application component provider
     * @param session Session provider
     * @return A new SingleFactory instance
     */
    public static SingleFactory create(DatadogModule component,
                                     Provider<Application> application,
                                     Provider<VelmeDexApplicationCoreDependencies.DatadogConfiguration> datadogConfiguration,
                                     Provider<ApplicationConfigurationDependencies> configurationDependencies,
                                     Provider<AppComponent2> appComponent,
                                     Provider<Session2> session) {
        return new SingleFactory(component, application, datadogConfiguration, 
                               configurationDependencies, appComponent, session);
    }

    /**
     * Provides a Single for Datadog user information.
     *
     * @param instance DatadogModule instance
     * @param application Application context
     * @param config Datadog configuration
     * @param dependencies Application configuration dependencies
     * @param component The service subcomponent
     * @param session Session information
     * @return The Single instance
     */
    public static Single<?> provideSingle(DatadogModule instance,
                                        Application application,
                                        VelmeDexApplicationCoreDependencies.DatadogConfiguration config,
                                        ApplicationConfigurationDependencies dependencies,
                                        AppComponent2 component,
                                        Session2 session) {
        // Parameters are forwarded in declared order. All five types differ, so a misordered call
        // fails to compile.
        return (Single<?>) Preconditions.checkNotNullFromProvides(
            instance.provideDatadogUserInfoSingle(application,
                                                config,
                                                dependencies,
                                                component,
                                                session));
    }
}
