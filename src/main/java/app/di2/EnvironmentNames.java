/*
 * Maps the debug environment setting to a short name: QA gives "qa", SB gives "sb", and a missing
 * or unreadable value, or any other constant, gives "prod".
 */
package app.di2;

import app.config3.DebugEnvironment;
import app.config3.DebugEnvironmentSettings;

public abstract class EnvironmentNames {
    /**
     * Delegates unchanged, so both methods return the same string for the same settings.
     */
    public static final String environmentName(DebugEnvironmentSettings settings) {
        return resolveEnvironmentName(settings);
    }

    public static final String resolveEnvironmentName(DebugEnvironmentSettings settings) {
        DebugEnvironment environment = null;
        try {
            // blockingGet waits on the calling thread for the setting. A failed cast or a throwing
            // read both land in the catch below.
            environment = (DebugEnvironment) settings.environment().blockingGet();
        } catch (Exception e) {
            // an unreadable setting falls back to production
        }
        // This check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (environment == null) {
            return "prod";
        }
        switch (environment) {
            case QA:
                return "qa";
            case SB:
                return "sb";
            default:
                return "prod";
        }
    }
}
