/*
 * Declares a Dagger AndroidInjector component whose nested Builder is an AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;

public interface PageComponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
