/*
 * Static helper returning the Event from the domain providers module, with a null result rejected
 * by checkNotNull.
 */
package app.di;

import domain.Event;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventProviderBase implements Factory {

    public static Event getEvent(DomainProvidersModule domainProvidersModule) {
        return Preconditions.checkNotNull(domainProvidersModule.provideEvent());
    }
}
