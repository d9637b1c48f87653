/*
 * Static helper that takes the Cache from the domain providers module and throws
 * NullPointerException if it is null.
 */
package app.di;

import domain.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserCapabilityBase implements Factory {

    public static Cache getUserCapability(DomainProvidersModule domainProvidersModule) {
        return Preconditions.checkNotNull(domainProvidersModule.provideCache());
    }
}
