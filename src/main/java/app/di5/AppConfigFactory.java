package app.di5;

import app.analytics3.AppConfig;

public final class AppConfigFactory implements na0.d {
    public final HomeDependencies component;

    public AppConfigFactory(HomeDependencies component) {
        this.component = component;
    }

    public static AppConfigFactory create(HomeDependencies component) {
        return new AppConfigFactory(component);
    }

    /**
     * The AppConfig is whatever component.getBreadCrumber() returns, passed through na0.f.e.
     */
    public static AppConfig provideAppConfig(HomeDependencies component) {
        final AppConfig appConfig = component.getBreadCrumber();
        return (AppConfig) na0.f.e(appConfig);
    }

    /**
     * No caching: each call asks the component again.
     */
    public AppConfig get() {
        return AppConfigFactory.provideAppConfig(this.component);
    }
}
