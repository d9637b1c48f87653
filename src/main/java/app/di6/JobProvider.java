package app.di6;

import app.zalratia.LayoutAssembly;

import inject.BindingFactory;
import inject.Checks;

import app.mvi.AndroidMviCycleFacade;

public abstract class JobProvider implements BindingFactory {
    /**
     * Delegates to the module and passes the result through Checks.requireProvided before casting.
     */
    public static AndroidMviCycleFacade provideJob(ActivityMviModule instance, LayoutAssembly request) {
        return (AndroidMviCycleFacade) Checks.requireProvided(instance.createMviFacade(request));
    }
}
