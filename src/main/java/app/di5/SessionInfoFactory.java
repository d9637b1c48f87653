/*
 * Supplies the Courier exposed by HomeDependencies.getCourier and forwards each get() call to the
 * static provideSessionInfo.
 */
package app.di5;

import courier.Courier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionInfoFactory implements Factory {
    /**
     * This is the only dependency, so no providers are resolved.
     */
    public final HomeDependencies component;

    public SessionInfoFactory(HomeDependencies component) {
        this.component = component;
    }

    public static SessionInfoFactory create(HomeDependencies component) {
        return new SessionInfoFactory(component);
    }

    /**
     * Returns component.getCourier() after checkNotNullFromProvides. SessionUpdateFactory takes a Courier and
     * derives a child one from it.
     */
    public static Courier provideSessionInfo(HomeDependencies component) {
        final Courier sessionInfo = component.getCourier();
        return (Courier) Preconditions.checkNotNullFromProvides(sessionInfo);
    }

    /**
     * No value is cached. A null Courier from the component makes checkNotNullFromProvides throw
     * NullPointerException.
     */
    public Courier get() {
        return SessionInfoFactory.provideSessionInfo(this.component);
    }
}
