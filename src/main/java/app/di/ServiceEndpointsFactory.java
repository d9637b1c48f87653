/*
 * Dagger factory that builds ServiceEndpoints through AppModule from a builder and three strings:
 * the app name, the app version and the build type. Each get draws all four from providers and
 * null-checks the result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceEndpointsFactory implements Factory {
    public final AppModule module;
    public final Provider provider;
    /**
     * provider gives the builder; provider2 to provider4 give the app name, version and build
     * type, in that order.
     */
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;

    public ServiceEndpointsFactory(AppModule module, Provider provider, Provider provider2,
                                   Provider provider3, Provider provider4) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    public static ServiceEndpointsFactory create(AppModule module, Provider provider, Provider provider2,
                                                 Provider provider3, Provider provider4) {
        return new ServiceEndpointsFactory(module, provider, provider2, provider3, provider4);
    }

    public static ServiceEndpoints provideServiceEndpoints(AppModule module, ServiceEndpoints.Builder builder,
                                                           String appName, String appVersion, String buildType) {
        return (ServiceEndpoints) Preconditions.checkNotNullFromProvides(module.provideServiceEndpoints(builder, appName, appVersion, buildType));
    }

    @Override
    public ServiceEndpoints get() {
        // The three strings share one type, so providers swapped in create still compile and show
        // up only as wrong endpoint values.
        return provideServiceEndpoints(this.module, (ServiceEndpoints.Builder) this.provider.get(),
                (String) this.provider2.get(), (String) this.provider3.get(), (String) this.provider4.get());
    }
}
