/*
 * Supplies a Courier that HomeModule.createChildCourier makes from another Courier. get() resolves
 * the parent from sessionInfoProvider and calls the static provideSessionInfo. That method shares
 * its name with SessionInfoFactory's method, but it takes a module and a parent.
 */
package app.di5;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionUpdateFactory implements Factory {
    public final HomeModule component;
    public final Provider sessionInfoProvider;

    public SessionUpdateFactory(HomeModule component, Provider sessionInfoProvider) {
        this.component = component;
        this.sessionInfoProvider = sessionInfoProvider;
    }

    public static SessionUpdateFactory create(HomeModule component, Provider sessionInfoProvider) {
        return new SessionUpdateFactory(component, sessionInfoProvider);
    }

    /**
     * Derives a Courier from the supplied one through component.createChildCourier, then passes it
     * through checkNotNullFromProvides. Input and output share the type.
     */
    public static Courier provideSessionInfo(HomeModule component, Courier sessionInfo) {
        final Courier sessionInfo2 = component.createChildCourier(sessionInfo);
        return (Courier) Preconditions.checkNotNullFromProvides(sessionInfo2);
    }

    public Courier get() {
        // A null parent is handed to the module unchecked. Only the returned child is
        // null-checked, and a null child throws NullPointerException.
        return SessionUpdateFactory.provideSessionInfo(this.component, (Courier) this.sessionInfoProvider.get());
    }
}
