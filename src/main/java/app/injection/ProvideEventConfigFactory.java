/*
 * Supplies the ComponentActionSink returned by the module's no-argument
 * provideComponentActionHandler. get delegates to the static provideEventConfig, which throws
 * NullPointerException if the module returns null.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import injection.ComponentComposeModule;

import actions.ComponentActionSink;

public final class ProvideEventConfigFactory implements Factory {
    /**
     * Held for the factory's lifetime, and the module is called again on each get.
     */
    public final ComponentComposeModule module;

    public ProvideEventConfigFactory(ComponentComposeModule module) {
        this.module = module;
    }

    @Override
    public ComponentActionSink get() {
        return provideEventConfig(module);
    }

    public static ProvideEventConfigFactory create(ComponentComposeModule module) {
        return new ProvideEventConfigFactory(module);
    }

    public static ComponentActionSink provideEventConfig(ComponentComposeModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideComponentActionHandler());
    }
}
