package app.di6;

import app.zalratia.LayoutAssembly;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.mvi.PostInitAction;

public abstract class ChannelProvider implements Factory {
    /**
     * Delegates to the module and passes the result through Preconditions.checkNotNullFromProvides before casting.
     */
    public static PostInitAction provideChannel(ActivityMviModule instance, LayoutAssembly request) {
        return (PostInitAction) Preconditions.checkNotNullFromProvides(instance.createPostInitAction(request));
    }
}
