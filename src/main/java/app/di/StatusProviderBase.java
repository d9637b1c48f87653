/*
 * Static helper that returns the Status from a ProviderHolder and throws NullPointerException on
 * null.
 */
package app.di;

import domain.Status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StatusProviderBase implements Factory {

    public static Status getStatus(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideStatus());
    }
}
