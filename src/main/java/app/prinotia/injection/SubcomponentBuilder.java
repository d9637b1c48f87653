package app.prinotia.injection;

/**
 * Declares nothing of its own; all its members come from AndroidInjector and AndroidInjector.Factory.
 */
public interface SubcomponentBuilder extends dagger.android.AndroidInjector {

    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
