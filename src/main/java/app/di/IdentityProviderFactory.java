/*
 * Supplies the ComponentDataToFollowTypeAdapter that the module's getTypeAdapter returns, needing
 * no input but the module.
 */
package app.di;

import followtype.ComponentDataToFollowTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentityProviderFactory implements Factory<ComponentDataToFollowTypeAdapter> {

    public final AppModule module;

    public IdentityProviderFactory(AppModule module) {
        this.module = module;
    }

    public static IdentityProviderFactory create(AppModule module) {
        return new IdentityProviderFactory(module);
    }

    public static ComponentDataToFollowTypeAdapter provideIdentity(AppModule module) {
        // A null adapter throws NullPointerException here; each get() asks the module again rather
        // than keeping the first result.
        return Preconditions.checkNotNull(module.getTypeAdapter());
    }

    @Override
    public ComponentDataToFollowTypeAdapter get() {
        return provideIdentity(module);
    }
}
