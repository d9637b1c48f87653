/*
 * Supplies the SharedPreferences exposed by HomeDependencies and forwards each get() call to the
 * static providePreferences.
 */
package app.di5;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory {
    public final HomeDependencies component;

    public PreferencesFactory(HomeDependencies component) {
        this.component = component;
    }

    public static PreferencesFactory create(HomeDependencies component) {
        return new PreferencesFactory(component);
    }

    /**
     * Returns the component's SharedPreferences after checkNotNullFromProvides. PreferencesStoreFactory takes a
     * value of this type as its last dependency.
     */
    public static SharedPreferences providePreferences(HomeDependencies component) {
        // No cast is needed, because checkNotNullFromProvides is generic and returns its
        // argument's type. A null still throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(component.getSharedPreferences());
    }

    /**
     * Reads the component again on every call.
     */
    public SharedPreferences get() {
        return PreferencesFactory.providePreferences(this.component);
    }
}
