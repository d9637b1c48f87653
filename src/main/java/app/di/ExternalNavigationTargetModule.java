package app.di;

import app.navigation.ExternalNavigationTarget;

public abstract class ExternalNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static ExternalNavigationTarget provideExternalNavigationTarget(ProviderHolder providerHolder) {
        return (ExternalNavigationTarget) na0.f.e(providerHolder.provideExternalNavigationTarget());
    }
}
