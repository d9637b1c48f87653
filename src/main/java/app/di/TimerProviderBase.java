/*
 * Static helper that takes the FragmentRouter from the domain providers module's
 * provideFragmentRouter and throws NullPointerException if it is null.
 */
package app.di;

import domain.FragmentRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TimerProviderBase implements Factory {

    public static FragmentRouter getTimer(DomainProvidersModule domainProvidersModule) {
        return Preconditions.checkNotNull(domainProvidersModule.provideFragmentRouter());
    }
}
