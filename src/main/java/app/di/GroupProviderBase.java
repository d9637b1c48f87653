/*
 * Static helper that takes the Client from the domain providers module and throws
 * NullPointerException if it is null.
 */
package app.di;

import domain.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GroupProviderBase implements Factory {

    public static Client getGroup(DomainProvidersModule domainProvidersModule) {
        return Preconditions.checkNotNull(domainProvidersModule.provideClient());
    }
}
