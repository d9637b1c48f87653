/*
 * Injector interface with a nested factory type; both only extend AndroidInjector types.
 */
package app.di.factory2;

import dagger.android.AndroidInjector;

public interface ActivityScope extends AndroidInjector {

    public interface ActivityScopeChild extends AndroidInjector.Factory {
    }
}
