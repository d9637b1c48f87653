/*
 * Supplies the BrowserNavigator from ProviderHolder.provideWebUrlNavigator and throws if it is
 * null; the class keeps no state.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.BrowserNavigator;

public abstract class BrowserNavigationTargetModule implements Factory {
    public static BrowserNavigator provideBrowserNavigationTarget(ProviderHolder providerHolder) {
        return (BrowserNavigator) Preconditions.checkNotNullFromProvides(providerHolder.provideWebUrlNavigator());
    }
}
