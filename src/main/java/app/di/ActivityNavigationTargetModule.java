package app.di;

import navigation.NavigationAction;
import navigation.Navigator;

public abstract class ActivityNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder; the result passes through na0.f.e before the cast.
     */
    public static Navigator<NavigationAction> provideActivityNavigationTarget(ProviderHolder providerHolder) {
        return (Navigator<NavigationAction>) na0.f.e(providerHolder.provideActivityNavigator());
    }
}
