package app.di;

import app.cache.Cache;

public final class TelxSessionFactory implements na0.d {
    public final TelemetryModule module;

    public TelxSessionFactory(TelemetryModule module) {
        this.module = module;
    }

    public static TelxSessionFactory create(TelemetryModule module) {
        return new TelxSessionFactory(module);
    }

    /**
     * No dependencies beyond the module; every get() calls provideTelxSession again, and nothing
     * is cached in this class.
     */
    public static Cache provideTelxSession(TelemetryModule module) {
        return (Cache) na0.f.e(module.provideTelxSession());
    }

    @Override
    public Cache get() {
        return provideTelxSession(this.module);
    }
}
