/*
 * Dagger factory that passes one LayoutArguments value from its provider through the layout
 * module's provideLayoutArguments.
 */
package app.feed;

import app.zalratia.LayoutArguments;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SessionConfigFactory implements Factory {
    public final Provider configProvider;
    public final LayoutModule module;

    public SessionConfigFactory(LayoutModule layoutModule,
                                        Provider provider) {
        this.module = layoutModule;
        this.configProvider = provider;
    }

    public static SessionConfigFactory create(LayoutModule layoutModule, Provider provider) {
        return new SessionConfigFactory(layoutModule, provider);
    }

    /**
     * Input and output are both LayoutArguments; whether the same object comes back depends on
     * provideLayoutArguments. A null return throws in checkNotNullFromProvides.
     */
    public static LayoutArguments provideConfig(LayoutModule layoutModule, LayoutArguments config) {
        return (LayoutArguments) Preconditions.checkNotNullFromProvides(layoutModule.provideLayoutArguments(config));
    }

    @Override
    public LayoutArguments get() {
        return provideConfig(module, (LayoutArguments) configProvider.get());
    }
}
