/*
 * Dagger factory that hands out the Application returned by AppModule.provideApplication, with no
 * other inputs.
 */
package app.di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationInstanceFactory implements Factory {
    public final AppModule module;

    public ApplicationInstanceFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationInstanceFactory create(AppModule module) {
        return new ApplicationInstanceFactory(module);
    }

    /**
     * Throws instead of returning null if the module yields no application; get delegates here on
     * every call.
     */
    public static Application provideApplication(AppModule module) {
        return (Application) Preconditions.checkNotNullFromProvides(module.provideApplication());
    }

    @Override
    public Application get() {
        return provideApplication(this.module);
    }
}
