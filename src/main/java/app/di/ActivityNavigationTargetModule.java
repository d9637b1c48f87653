package app.di;

import app.navigation.ActivityNavigationTarget;

public abstract class ActivityNavigationTargetModule implements na0.d {
    /**
     * Delegates to ProviderHolder; the result passes through na0.f.e before the cast.
     */
    public static ActivityNavigationTarget provideActivityNavigationTarget(ProviderHolder providerHolder) {
        return (ActivityNavigationTarget) na0.f.e(providerHolder.provideActivityNavigationTarget());
    }
}
