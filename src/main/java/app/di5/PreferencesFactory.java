package app.di5;

import android.content.SharedPreferences;

public final class PreferencesFactory implements na0.d {
    public final HomeDependencies component;

    public PreferencesFactory(HomeDependencies component) {
        this.component = component;
    }

    public static PreferencesFactory create(HomeDependencies component) {
        return new PreferencesFactory(component);
    }

    /**
     * Returns the component's SharedPreferences after na0.f.e. PreferencesStoreFactory takes a
     * value of this type as its last dependency.
     */
    public static SharedPreferences providePreferences(HomeDependencies component) {
        return na0.f.e(component.getSharedPreferences());
    }

    public SharedPreferences get() {
        return PreferencesFactory.providePreferences(this.component);
    }
}
