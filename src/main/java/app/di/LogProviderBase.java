/*
 * Static helper returning the Log from a ProviderHolder, rejecting null with checkNotNull.
 */
package app.di;

import domain.Log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LogProviderBase implements Factory {

    public static Log getLog(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideLog());
    }
}
