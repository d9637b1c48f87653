/*
 * Supplies the HomeConfiguration held by HomeDependencies. get() forwards to the static
 * provideDataSource with no providers and no caching.
 */
package app.di5;

import app.home.HomeConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory {
    public final HomeDependencies component;

    public DataSourceFactory(HomeDependencies component) {
        this.component = component;
    }

    public static DataSourceFactory create(HomeDependencies component) {
        return new DataSourceFactory(component);
    }

    /**
     * Yields component.getConfiguration() as a HomeConfiguration, passed through checkNotNullFromProvides. Nothing
     * else is computed here.
     */
    public static HomeConfiguration provideDataSource(HomeDependencies component) {
        final HomeConfiguration configuration = component.getConfiguration();
        return (HomeConfiguration) Preconditions.checkNotNullFromProvides(configuration);
    }

    /**
     * The configuration is read again on each call, so if the component returns a different object
     * later, the next get() returns it. A null configuration raises NullPointerException.
     */
    public HomeConfiguration get() {
        return DataSourceFactory.provideDataSource(this.component);
    }
}
