package app.di5;

import courier.Courier;

public final class SessionInfoFactory implements na0.d {
    public final HomeDependencies component;

    public SessionInfoFactory(HomeDependencies component) {
        this.component = component;
    }

    public static SessionInfoFactory create(HomeDependencies component) {
        return new SessionInfoFactory(component);
    }

    /**
     * Returns component.getCourier() after na0.f.e. SessionUpdateFactory takes a Courier and
     * derives a child one from it.
     */
    public static Courier provideSessionInfo(HomeDependencies component) {
        final Courier sessionInfo = component.getCourier();
        return (Courier) na0.f.e(sessionInfo);
    }

    public Courier get() {
        return SessionInfoFactory.provideSessionInfo(this.component);
    }
}
