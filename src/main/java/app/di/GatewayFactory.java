/*
 * Builds an EventReceiver from the Application, the service subcomponent and a Function1, all
 * handed to the module's provideReceiver. get() fetches the three from their providers in that
 * order on every call. The static provideGateway rejects a null receiver.
 */
package app.di;

import android.app.Application;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import events.EventReceiver;

public final class GatewayFactory implements Factory<EventReceiver> {

    public final OneIdModule module;
    public final Provider<Application> provider;
    public final Provider<ServiceSubcomponent> provider1;
    /**
     * Supplies the Function1 passed as getNavigationCommand; because the type is raw, a function
     * of any shape would be accepted.
     */
    public final Provider<Function1> provider2;

    public GatewayFactory(
            OneIdModule module, Provider<Application> provider,
            Provider<ServiceSubcomponent> provider1, Provider<Function1> provider2
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    public static GatewayFactory create(
            OneIdModule module, Provider<Application> provider,
            Provider<ServiceSubcomponent> provider1, Provider<Function1> provider2
    ) {
        return new GatewayFactory(module, provider, provider1, provider2);
    }

    public static EventReceiver provideGateway(OneIdModule module, Application application, ServiceSubcomponent compScope, Function1 getNavigationCommand) {
        // checkNotNull throws NullPointerException instead of returning a null receiver.
        return Preconditions.checkNotNull(module.provideReceiver(application, compScope, getNavigationCommand));
    }

    @Override
    public EventReceiver get() {
        return provideGateway(module, provider.get(), provider1.get(), provider2.get());
    }
}
