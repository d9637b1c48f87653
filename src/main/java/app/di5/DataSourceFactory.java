package app.di5;

import app.home.HomeConfiguration;

public final class DataSourceFactory implements na0.d {
    public final HomeDependencies component;

    public DataSourceFactory(HomeDependencies component) {
        this.component = component;
    }

    public static DataSourceFactory create(HomeDependencies component) {
        return new DataSourceFactory(component);
    }

    /**
     * Yields component.getConfiguration() as a HomeConfiguration, passed through na0.f.e. Nothing
     * else is computed here.
     */
    public static HomeConfiguration provideDataSource(HomeDependencies component) {
        final HomeConfiguration configuration = component.getConfiguration();
        return (HomeConfiguration) na0.f.e(configuration);
    }

    /**
     * Each call queries the component afresh.
     */
    public HomeConfiguration get() {
        return DataSourceFactory.provideDataSource(this.component);
    }
}
