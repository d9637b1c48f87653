/*
 * Supplies the ShareNavigator from ProviderHolder.provideShareNavigator, throwing if it is null;
 * the class keeps no state.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.ShareNavigator;

public abstract class ShareNavigationTargetModule implements Factory {
    public static ShareNavigator provideShareNavigationTarget(ProviderHolder providerHolder) {
        return (ShareNavigator) Preconditions.checkNotNullFromProvides(providerHolder.provideShareNavigator());
    }
}
