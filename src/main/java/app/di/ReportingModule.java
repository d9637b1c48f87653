package app.di;

import app.logging.Reporter;

public abstract class ReportingModule implements na0.d {
    /**
     * Static only; the caller must supply the CoreModule instance.
     */
    public static Reporter provideReporter(CoreModule module) {
        return (Reporter) na0.f.e(module.provideAnalyticsTracker());
    }
}
