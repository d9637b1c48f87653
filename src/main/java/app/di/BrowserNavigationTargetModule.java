package app.di;

import app.navigation.BrowserNavigationTarget;

public abstract class BrowserNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static BrowserNavigationTarget provideBrowserNavigationTarget(ProviderHolder providerHolder) {
        return (BrowserNavigationTarget) na0.f.e(providerHolder.provideBrowserNavigationTarget());
    }
}
