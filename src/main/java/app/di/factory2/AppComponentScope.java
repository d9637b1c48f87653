/*
 * Injector interface whose nested factory type only extends AndroidInjector.Factory.
 */
package app.di.factory2;

import dagger.android.AndroidInjector;

public interface AppComponentScope extends AndroidInjector {

    public interface AppComponentScopeChild extends AndroidInjector.Factory {
    }
}
