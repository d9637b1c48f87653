/*
 * Supplies the AppConfig held by HomeDependencies and forwards each get() call to the static
 * provideAppConfig, with no caching.
 */
package app.di5;

import app.analytics3.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory {
    /**
     * This is the only dependency, so there are no providers to resolve.
     */
    public final HomeDependencies component;

    public AppConfigFactory(HomeDependencies component) {
        this.component = component;
    }

    public static AppConfigFactory create(HomeDependencies component) {
        return new AppConfigFactory(component);
    }

    /**
     * The AppConfig is whatever component.getBreadCrumber() returns, passed through checkNotNullFromProvides.
     */
    public static AppConfig provideAppConfig(HomeDependencies component) {
        final AppConfig appConfig = component.getBreadCrumber();
        return (AppConfig) Preconditions.checkNotNullFromProvides(appConfig);
    }

    /**
     * A null from getBreadCrumber makes checkNotNullFromProvides throw NullPointerException
     * instead of returning null.
     */
    public AppConfig get() {
        return AppConfigFactory.provideAppConfig(this.component);
    }
}
