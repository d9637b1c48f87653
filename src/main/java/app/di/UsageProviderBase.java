/*
 * Static helper that returns the Usage from a ProviderHolder and throws NullPointerException on
 * null.
 */
package app.di;

import domain.Usage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UsageProviderBase implements Factory {

    public static Usage getUsage(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideUsage());
    }
}
