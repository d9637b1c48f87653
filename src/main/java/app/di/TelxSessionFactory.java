package app.di;

import app.session.TelxSession;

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
    public static TelxSession provideTelxSession(TelemetryModule module) {
        return (TelxSession) na0.f.e(module.provideTelxSession());
    }

    @Override
    public TelxSession get() {
        return provideTelxSession(this.module);
    }
}
