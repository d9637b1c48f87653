/*
 * Declares one reporting method that takes a priority, a message, a throwable, custom parameters,
 * a fingerprint set and a boxed exception id.
 */
package app.logging;

import java.util.Map;
import java.util.Set;

public interface Reporter {

    public void report(
            int priority,
            String message,
            Throwable exception,
            Map<String, Object> customParams,
            Set<String> customFingerprint,
            Long exceptionId);
}
