/*
 * Supplies the IntentNavigationTarget from ProviderHolder.provideIntentNavigationTarget, throwing
 * if it returns null; the class keeps no state.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.IntentNavigationTarget;

public abstract class IntentNavigationTargetModule implements Factory {
    public static IntentNavigationTarget provideIntentNavigationTarget(ProviderHolder providerHolder) {
        return (IntentNavigationTarget) Preconditions.checkNotNullFromProvides(providerHolder.provideIntentNavigationTarget());
    }
}
