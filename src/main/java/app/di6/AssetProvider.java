package app.di6;

import app.zalratia.LayoutAssembly;

import inject.BindingFactory;
import inject.Checks;

import scheduling.Scheduler2;

public abstract class AssetProvider implements BindingFactory {
    /**
     * Delegates to the module and passes the result through Checks.requireProvided before casting.
     */
    public static Scheduler2 provideAsset(ActivityMviModule instance, LayoutAssembly request) {
        return (Scheduler2) Checks.requireProvided(instance.createScheduler(request));
    }
}
