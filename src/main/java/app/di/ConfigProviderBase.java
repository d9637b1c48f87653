/*
 * Holds a static helper that reads the capability from a ProviderHolder, rejects null and casts
 * the result to Capability.
 */
package app.di;

import domain.Capability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigProviderBase implements Factory {

    public static Capability getCapability(ProviderHolder holder) {
        return (Capability) Preconditions.checkNotNull(holder.provideCapability());
    }
}
