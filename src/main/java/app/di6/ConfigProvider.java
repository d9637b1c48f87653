package app.di6;

import app.zalratia.LayoutAssembly;

import inject.BindingFactory;
import inject.Checks;

import courier.Courier;

public abstract class ConfigProvider implements BindingFactory {
    /**
     * Delegates to the module and passes the result through Checks.requireProvided before casting.
     */
    public static Courier provideConfig(ActivityMviModule instance, LayoutAssembly request) {
        return (Courier) Checks.requireProvided(instance.createCourier(request));
    }
}
