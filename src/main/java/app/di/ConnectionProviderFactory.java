/*
 * Each get() obtains the current EventReceiverScope from its provider and passes it straight to
 * the static provideConnection, which does the conversion and null check. create builds the
 * factory from a module and that provider.
 */
package app.di;

import dagger.internal.Provider;

import mparticle.receiver.EventReceiverScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import events.EventReceiver;

/**
 * Turns the event receiver scope into an EventReceiver through the module's asMParticleReceiver.
 */
public final class ConnectionProviderFactory implements Factory<EventReceiver> {

    public final OneIdModule module;
    public final Provider<EventReceiverScope> provider;

    public ConnectionProviderFactory(OneIdModule module, Provider<EventReceiverScope> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static EventReceiver provideConnection(OneIdModule module, EventReceiverScope proxy) {
        // A null receiver from the module raises NullPointerException rather than reaching the
        // caller.
        return Preconditions.checkNotNull(module.asMParticleReceiver(proxy));
    }

    public static ConnectionProviderFactory create(OneIdModule module, Provider<EventReceiverScope> provider) {
        return new ConnectionProviderFactory(module, provider);
    }

    @Override
    public EventReceiver get() {
        return provideConnection(module, provider.get());
    }
}
