/*
 * Dagger factory that builds AuthorizationChanges through AuthorizationModule from a PublishRelay,
 * which it pulls from a provider each time get is called.
 */
package app.di;

import com.jakewharton.rxrelay2.PublishRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import feedrepository.AuthorizationChanges;

public final class AuthorizationChangesFactory implements Factory {
    public final AuthorizationModule module;
    /**
     * Supplies the PublishRelay that is handed to the module; the parameter named scheduler below
     * receives this relay.
     */
    public final Provider provider;

    public AuthorizationChangesFactory(AuthorizationModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AuthorizationChangesFactory create(AuthorizationModule module, Provider provider) {
        return new AuthorizationChangesFactory(module, provider);
    }

    /**
     * The PublishRelay is the only input besides the module; AuthorizationComponent exposes a value
     * of this same AuthorizationChanges type.
     */
    public static AuthorizationChanges provideAuthorizationChanges(AuthorizationModule module,
                                                                   PublishRelay scheduler) {
        // A null from the module throws in checkNotNullFromProvides instead of being injected.
        return (AuthorizationChanges) Preconditions.checkNotNullFromProvides(
                module.provideAuthorizationChanges(scheduler));
    }

    @Override
    public AuthorizationChanges get() {
        // The relay is cast as a raw type, so its element type is not checked here.
        return provideAuthorizationChanges(this.module, (PublishRelay) this.provider.get());
    }
}
