package app.di6;

import app.zalratia.LayoutAssembly;

import inject.BindingFactory;
import inject.Checks;

import app.mvi.PostInitAction;

public abstract class ChannelProvider implements BindingFactory {
    /**
     * Delegates to the module and passes the result through Checks.requireProvided before casting.
     */
    public static PostInitAction provideChannel(ActivityMviModule instance, LayoutAssembly request) {
        return (PostInitAction) Checks.requireProvided(instance.createPostInitAction(request));
    }
}
