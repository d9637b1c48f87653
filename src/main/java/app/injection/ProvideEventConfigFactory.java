package app.injection;

import injection.ComponentComposeModule;

import actions.ComponentActionSink;

/**
 * Takes no providers. Each get calls provideComponentActionHandler on the module again.
 */
public final class ProvideEventConfigFactory implements na0.d {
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
        return na0.f.e(instance.provideComponentActionHandler());
    }
}
