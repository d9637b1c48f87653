/*
 * Creates ScreenComponent instances from a ScreenModule, a MediaDependencies parent and a
 * ScreenComponentBuilder, both reached through Providers. Each get() resolves the two Providers
 * afresh, then provideInner asks createScreen for the component and throws NullPointerException if
 * it is null.
 */
package app.inject;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideScreenFactory implements Factory<ScreenComponent> {
    /**
     * Resolved only inside get(), so the MediaDependencies, such as one ProvideSessionStoreFactory
     * builds, is not created when this factory is.
     */
    public final Provider<MediaDependencies> componentProvider;

    public final Provider<ScreenComponent.ScreenComponentBuilder> builderProvider;

    public final ScreenModule module;

    public ProvideScreenFactory(final ScreenModule module, final Provider<MediaDependencies> componentProvider, final Provider<ScreenComponent.ScreenComponentBuilder> builderProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
        this.builderProvider = builderProvider;
    }

    public static ProvideScreenFactory create(final ScreenModule module, final Provider<MediaDependencies> componentProvider, final Provider<ScreenComponent.ScreenComponentBuilder> builderProvider) {
        return new ProvideScreenFactory(module, componentProvider, builderProvider);
    }

    public static ScreenComponent provideInner(final ScreenModule screenModule, final MediaDependencies mediaDependencies, final ScreenComponent.ScreenComponentBuilder screenComponentBuilder) {
        return Preconditions.checkNotNullFromProvides(screenModule.createScreen(mediaDependencies, screenComponentBuilder));
    }

    @Override
    public ScreenComponent get() {
        // componentProvider.get() runs before builderProvider.get(), matching the argument order
        // of createScreen.
        return provideInner(this.module, this.componentProvider.get(), this.builderProvider.get());
    }
}
