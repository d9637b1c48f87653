/*
 * Dagger factory for the Cache that TelemetryModule.provideTelxSession returns, with no inputs.
 */
package app.di;

import app.cache.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelxSessionFactory implements Factory {
    public final TelemetryModule module;

    public TelxSessionFactory(TelemetryModule module) {
        this.module = module;
    }

    public static TelxSessionFactory create(TelemetryModule module) {
        return new TelxSessionFactory(module);
    }

    /**
     * The session is typed as a Cache; a null result throws rather than reaching callers.
     */
    public static Cache provideTelxSession(TelemetryModule module) {
        return (Cache) Preconditions.checkNotNullFromProvides(module.provideTelxSession());
    }

    @Override
    public Cache get() {
        return provideTelxSession(this.module);
    }
}
