package app.di;

import navigation.BrowserNavigator;

public abstract class BrowserNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static BrowserNavigator provideBrowserNavigationTarget(ProviderHolder providerHolder) {
        return (BrowserNavigator) na0.f.e(providerHolder.provideWebUrlNavigator());
    }
}
