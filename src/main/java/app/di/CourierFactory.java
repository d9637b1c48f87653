/*
 * Dagger factory that passes a Courier through TelemetryModule.provideMediaSpecificCourier and
 * hands out the Courier it returns.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import courier.Courier;

public final class CourierFactory implements Factory {
    public final TelemetryModule module;
    public final Provider provider;

    public CourierFactory(TelemetryModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CourierFactory create(TelemetryModule module, Provider provider) {
        return new CourierFactory(module, provider);
    }

    /**
     * Input and output are both Courier; the module decides whether to return the same object or
     * another one, and a null result throws.
     */
    public static Courier provideCourier(TelemetryModule module, Courier courier) {
        return (Courier) Preconditions.checkNotNullFromProvides(module.provideMediaSpecificCourier(courier));
    }

    @Override
    public Courier get() {
        return provideCourier(this.module, (Courier) this.provider.get());
    }
}
