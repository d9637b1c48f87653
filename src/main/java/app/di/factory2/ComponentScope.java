/*
 * Injector interface with a nested factory; both only extend AndroidInjector types.
 */
package app.di.factory2;

import dagger.android.AndroidInjector;

public interface ComponentScope extends AndroidInjector {

    public interface ComponentScopeChild extends AndroidInjector.Factory {
    }
}
