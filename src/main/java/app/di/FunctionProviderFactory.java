/*
 * Supplies a Function1 that the module's provideDataSourceHandler builds from the service
 * subcomponent; get() passes a freshly fetched subcomponent on each call.
 */
package app.di;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Function1 is used raw, so its argument and result types are not checked at compile time.
 */
public final class FunctionProviderFactory implements Factory<Function1> {

    public final OneIdModule module;
    public final Provider<ServiceSubcomponent> provider;

    public FunctionProviderFactory(OneIdModule module, Provider<ServiceSubcomponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FunctionProviderFactory create(OneIdModule module, Provider<ServiceSubcomponent> provider) {
        return new FunctionProviderFactory(module, provider);
    }

    public static Function1 provideFunction(OneIdModule module, ServiceSubcomponent compScope) {
        // A null function from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideDataSourceHandler(compScope));
    }

    @Override
    public Function1 get() {
        return provideFunction(module, provider.get());
    }
}
