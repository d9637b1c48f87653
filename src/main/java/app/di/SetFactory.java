package app.di;

import java.util.Set;

public final class SetFactory implements na0.d {
    public final ApplicationAttributesModule module;

    public SetFactory(ApplicationAttributesModule module) {
        this.module = module;
    }

    /**
     * Returns a raw Set, so element types are not checked at compile time and consumers must agree
     * on them.
     */
    public static Set provideSet(ApplicationAttributesModule module) {
        return (Set) na0.f.e(module.provideAttributes());
    }

    public static SetFactory create(ApplicationAttributesModule module) {
        return new SetFactory(module);
    }

    @Override
    public Set get() {
        return provideSet(this.module);
    }
}
