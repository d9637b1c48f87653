package app.di6;

import app.zalratia.LayoutAssembly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jakewharton.rxrelay2.PublishRelay;

public abstract class AssetProvider implements Factory {
    /**
     * Delegates to the module and passes the result through Preconditions.checkNotNullFromProvides before casting.
     */
    public static PublishRelay provideAsset(ActivityMviModule instance, LayoutAssembly request) {
        return (PublishRelay) Preconditions.checkNotNullFromProvides(instance.createScheduler(request));
    }
}
