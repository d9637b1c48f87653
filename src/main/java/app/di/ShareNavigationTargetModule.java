package app.di;

import app.navigation.ShareNavigationTarget;

public abstract class ShareNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static ShareNavigationTarget provideShareNavigationTarget(ProviderHolder providerHolder) {
        return (ShareNavigationTarget) na0.f.e(providerHolder.provideShareNavigationTarget());
    }
}
