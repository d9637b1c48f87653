/*
 * Dagger factory that builds an AppSessionTracker through AppModule from a foreground monitor and
 * a lifecycle scope, each drawn from its own provider on every get call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.lifecycle.ForegroundMonitor;
import app.lifecycle.LifecycleScope;

public final class AppSessionTrackerFactory implements Factory {
    public final AppModule module;
    /**
     * Supplies the ForegroundMonitor, and provider2 supplies the LifecycleScope, matching the
     * argument order of provideAppSessionTracker.
     */
    public final Provider provider;
    public final Provider provider2;

    public AppSessionTrackerFactory(AppModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static AppSessionTrackerFactory create(AppModule module, Provider provider, Provider provider2) {
        return new AppSessionTrackerFactory(module, provider, provider2);
    }

    /**
     * Static so the component can call it with values already in hand; checkNotNullFromProvides
     * throws if the module returns null.
     */
    public static AppSessionTracker provideAppSessionTracker(AppModule module, ForegroundMonitor foregroundMonitor,
                                                             LifecycleScope lifecycleScope) {
        return (AppSessionTracker) Preconditions.checkNotNullFromProvides(module.provideAppSessionTracker(foregroundMonitor, lifecycleScope));
    }

    /**
     * Draws fresh values from both providers on each call and builds a new tracker through the
     * module each time.
     */
    @Override
    public AppSessionTracker get() {
        return provideAppSessionTracker(this.module, (ForegroundMonitor) this.provider.get(),
                (LifecycleScope) this.provider2.get());
    }
}
