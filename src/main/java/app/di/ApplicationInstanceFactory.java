package app.di;

import android.app.Application;

public final class ApplicationInstanceFactory implements na0.d {
    public final AppModule module;

    public ApplicationInstanceFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationInstanceFactory create(AppModule module) {
        return new ApplicationInstanceFactory(module);
    }

    /**
     * Source of the Application that several factories here take as input; it depends only on the
     * module.
     */
    public static Application provideApplication(AppModule module) {
        return (Application) na0.f.e(module.provideApplication());
    }

    @Override
    public Application get() {
        return provideApplication(this.module);
    }
}
