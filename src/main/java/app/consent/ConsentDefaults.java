/*
 * Holds one shared default ConsentSource whose five state arguments are all ERROR and whose last
 * argument is null.
 */
package app.consent;

import app.content.ConsentState;

public abstract class ConsentDefaults {
    public static final ConsentSource defaultConfig = new ConsentSource(ConsentState.ERROR, ConsentState.ERROR, ConsentState.ERROR, ConsentState.ERROR, ConsentState.ERROR, null);

    public static final ConsentSource getDefaultConfig() {
        return defaultConfig;
    }
}
