/*
 * Supplies the ExternalWebViewNavigator from ProviderHolder.provideExternalNavigator, throwing if
 * it returns null; the class keeps no state.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.ExternalWebViewNavigator;

public abstract class ExternalNavigationTargetModule implements Factory {
    public static ExternalWebViewNavigator provideExternalNavigationTarget(ProviderHolder providerHolder) {
        return (ExternalWebViewNavigator) Preconditions.checkNotNullFromProvides(providerHolder.provideExternalNavigator());
    }
}
