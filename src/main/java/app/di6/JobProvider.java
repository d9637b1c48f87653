package app.di6;

import app.zalratia.LayoutAssembly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.mvi.AndroidMviCycleFacade;

public abstract class JobProvider implements Factory {
    /**
     * Delegates to the module and passes the result through Preconditions.checkNotNullFromProvides before casting.
     */
    public static AndroidMviCycleFacade provideJob(ActivityMviModule instance, LayoutAssembly request) {
        return (AndroidMviCycleFacade) Preconditions.checkNotNullFromProvides(instance.createMviFacade(request));
    }
}
