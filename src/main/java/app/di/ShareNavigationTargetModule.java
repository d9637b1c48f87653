package app.di;

import navigation.ShareNavigator;

public abstract class ShareNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static ShareNavigator provideShareNavigationTarget(ProviderHolder providerHolder) {
        return (ShareNavigator) na0.f.e(providerHolder.provideShareNavigator());
    }
}
