/*
 * Dagger factory for the BuildConfiguration that AppModule builds with no further inputs.
 */
package app.di;

import app.buildinfo.BuildConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildConfigurationFactory implements Factory {
    public final AppModule module;

    public BuildConfigurationFactory(AppModule module) {
        this.module = module;
    }

    public static BuildConfigurationFactory create(AppModule module) {
        return new BuildConfigurationFactory(module);
    }

    /**
     * Throws if the module returns null; get calls this on every request, so the module is asked
     * again each time.
     */
    public static BuildConfiguration provideBuildConfiguration(AppModule module) {
        return (BuildConfiguration) Preconditions.checkNotNullFromProvides(module.provideBuildConfiguration());
    }

    @Override
    public BuildConfiguration get() {
        return provideBuildConfiguration(this.module);
    }
}
