package app.di;

import navigation.IntentNavigationTarget;

public abstract class IntentNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder like the other navigation target modules.
     */
    public static IntentNavigationTarget provideIntentNavigationTarget(ProviderHolder providerHolder) {
        return (IntentNavigationTarget) na0.f.e(providerHolder.provideIntentNavigationTarget());
    }
}
