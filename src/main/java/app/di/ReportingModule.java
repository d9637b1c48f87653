/*
 * Supplies the Reporter from CoreModule.provideAnalyticsTracker and null-checks it in its single
 * static method.
 */
package app.di;

import app.logging.Reporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReportingModule implements Factory {
    public static Reporter provideReporter(CoreModule module) {
        return (Reporter) Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker());
    }
}
