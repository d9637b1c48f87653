package app.di6;

import app.zalratia.LayoutAssembly;

import inject.BindingFactory;
import inject.Checks;

import com.jakewharton.rxrelay2.PublishRelay;

public abstract class AssetProvider implements BindingFactory {
    /**
     * Delegates to the module and passes the result through Checks.requireProvided before casting.
     */
    public static PublishRelay provideAsset(ActivityMviModule instance, LayoutAssembly request) {
        return (PublishRelay) Checks.requireProvided(instance.createScheduler(request));
    }
}
