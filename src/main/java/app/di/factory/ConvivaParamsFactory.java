/*
 * Produces ConvivaServiceParameters by passing an Application and a ServiceSubcomponent to
 * DmpPlayerModule.createConvivaParameters. get() pulls one value from each provider per call, the
 * Application first because Java evaluates arguments left to right. It then forwards both values
 * with the module to the static provideConvivaParams, and a null from the module throws
 * NullPointerException.
 */
package app.di.factory;

import android.app.Application;

import app.di.ServiceSubcomponent;

import com.evtetec.dmp.ConvivaServiceParameters;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConvivaParamsFactory implements Factory<ConvivaServiceParameters> {
    public final DmpPlayerModule module;
    public final Provider<Application> applicationProvider;
    /**
     * Yields the ServiceSubcomponent passed as the second module argument; FeatureFlagFactory and
     * PlayerFactory take providers of the same type.
     */
    public final Provider<ServiceSubcomponent> authProvider;

    public ConvivaParamsFactory(final DmpPlayerModule module,
            final Provider<Application> applicationProvider,
            final Provider<ServiceSubcomponent> authProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.authProvider = authProvider;
    }
    
    @Override
    public ConvivaServiceParameters get() {
        return provideConvivaParams(module, applicationProvider.get(), authProvider.get());
    }
    
    public static ConvivaParamsFactory create(final DmpPlayerModule module,
    final Provider<Application> applicationProvider,
    final Provider<ServiceSubcomponent> authProvider) {
        return new ConvivaParamsFactory(module, applicationProvider, authProvider);
    }
    
    public static ConvivaServiceParameters provideConvivaParams(final DmpPlayerModule instance,
    final Application application, final ServiceSubcomponent serviceSubcomponent) {
        return Preconditions.checkNotNullFromProvides(instance.createConvivaParameters(application, serviceSubcomponent));
    }
}
