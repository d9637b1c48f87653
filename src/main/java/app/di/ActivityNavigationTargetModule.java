package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.NavigationAction;
import navigation.Navigator;

public abstract class ActivityNavigationTargetModule implements Factory {
    /**
     * Delegates to ProviderHolder; the result passes through checkNotNullFromProvides before the cast.
     */
    public static Navigator<NavigationAction> provideActivityNavigationTarget(ProviderHolder providerHolder) {
        return (Navigator<NavigationAction>) Preconditions.checkNotNullFromProvides(providerHolder.provideActivityNavigator());
    }
}
