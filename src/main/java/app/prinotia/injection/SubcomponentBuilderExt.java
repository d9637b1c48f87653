/*
 * Marker subinterface of AndroidInjector; its nested Builder adds nothing to
 * AndroidInjector.Factory.
 */
package app.prinotia.injection;

public interface SubcomponentBuilderExt extends dagger.android.AndroidInjector {

    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
