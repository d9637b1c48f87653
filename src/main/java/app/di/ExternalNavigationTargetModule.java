package app.di;

import navigation.ExternalWebViewNavigator;

public abstract class ExternalNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static ExternalWebViewNavigator provideExternalNavigationTarget(ProviderHolder providerHolder) {
        return (ExternalWebViewNavigator) na0.f.e(providerHolder.provideExternalNavigator());
    }
}
