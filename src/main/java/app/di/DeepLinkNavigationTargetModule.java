/*
 * Supplies the DeepLinkNavigationTarget that ProviderHolder builds; its one static method
 * null-checks the result, and the class keeps no state.
 */
package app.di;

import app.navigation.DeepLinkNavigationTarget;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeepLinkNavigationTargetModule implements Factory {
    public static DeepLinkNavigationTarget provideDeepLinkNavigationTarget(ProviderHolder providerHolder) {
        return (DeepLinkNavigationTarget) Preconditions.checkNotNullFromProvides(providerHolder.provideDeepLinkNavigationTarget());
    }
}
