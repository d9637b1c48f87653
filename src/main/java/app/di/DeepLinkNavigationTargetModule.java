package app.di;

import app.navigation.DeepLinkNavigationTarget;

public abstract class DeepLinkNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static DeepLinkNavigationTarget provideDeepLinkNavigationTarget(ProviderHolder providerHolder) {
        return (DeepLinkNavigationTarget) na0.f.e(providerHolder.provideDeepLinkNavigationTarget());
    }
}
