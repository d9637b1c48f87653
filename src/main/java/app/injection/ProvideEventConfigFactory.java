package app.injection;

import actions.ComponentActionSink;

/**
 * Takes no providers. Each get calls provideComponentActionHandler on the module again.
 */
public final class ProvideEventConfigFactory implements na0.d {
    public final ComponentModule module;

    public ProvideEventConfigFactory(ComponentModule module) {
        this.module = module;
    }

    @Override
    public ComponentActionSink get() {
        return provideEventConfig(module);
    }

    public static ProvideEventConfigFactory create(ComponentModule module) {
        return new ProvideEventConfigFactory(module);
    }

    public static ComponentActionSink provideEventConfig(ComponentModule instance) {
        return na0.f.e(instance.provideComponentActionHandler());
    }
}
