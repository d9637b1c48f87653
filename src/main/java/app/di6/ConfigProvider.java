package app.di6;

import app.zalratia.LayoutAssembly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import courier.Courier;

public abstract class ConfigProvider implements Factory {
    /**
     * Delegates to the module and passes the result through Preconditions.checkNotNullFromProvides before casting.
     */
    public static Courier provideConfig(ActivityMviModule instance, LayoutAssembly request) {
        return (Courier) Preconditions.checkNotNullFromProvides(instance.createCourier(request));
    }
}
