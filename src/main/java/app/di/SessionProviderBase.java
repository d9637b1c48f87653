/*
 * Static helper that takes the FragmentDependencies from the domain providers module and throws
 * NullPointerException if the module returns null.
 */
package app.di;

import domain.FragmentDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionProviderBase implements Factory {

    public static FragmentDependencies getSession(DomainProvidersModule domainProvidersModule) {
        return Preconditions.checkNotNull(domainProvidersModule.provideFragmentDependencies());
    }
}
