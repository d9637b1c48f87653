package app.di;

import app.buildinfo.BuildConfiguration;

public final class BuildConfigurationFactory implements na0.d {
    public final AppModule module;

    public BuildConfigurationFactory(AppModule module) {
        this.module = module;
    }

    public static BuildConfigurationFactory create(AppModule module) {
        return new BuildConfigurationFactory(module);
    }

    /**
     * Built from the module alone; each get() calls the module again, and nothing is cached in
     * this class.
     */
    public static BuildConfiguration provideBuildConfiguration(AppModule module) {
        return (BuildConfiguration) na0.f.e(module.provideBuildConfiguration());
    }

    @Override
    public BuildConfiguration get() {
        return provideBuildConfiguration(this.module);
    }
}
