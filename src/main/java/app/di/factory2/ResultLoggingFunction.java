/*
 * Kotlin one-argument function that runs ArgumentChecks.check on its input, then ignores the input
 * and returns ExtendedPlayerIntents.playNextVideoEvent called with null.
 */
package app.di.factory2;

import android.support.v4.media.ArgumentChecks;

import kotlin.jvm.functions.Function1;

public final class ResultLoggingFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ArgumentChecks.check(obj);
        return ExtendedPlayerIntents.playNextVideoEvent(null);
    }
}
