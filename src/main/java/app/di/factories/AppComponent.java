package app.di.factories;

/**
 * Adds nothing to AndroidInjector, and its builder only extends AndroidInjector.Factory.
 */
public interface AppComponent extends dagger.android.AndroidInjector {

    public interface AppBuilder extends dagger.android.AndroidInjector.Factory {
    }
}
