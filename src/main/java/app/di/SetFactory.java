/*
 * Dagger factory for the base Set of attributes that ApplicationAttributesModule.provideAttributes
 * returns with no inputs.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

public final class SetFactory implements Factory {
    public final ApplicationAttributesModule module;

    public SetFactory(ApplicationAttributesModule module) {
        this.module = module;
    }

    /**
     * A null set throws; an empty set passes through as it is.
     */
    public static Set provideSet(ApplicationAttributesModule module) {
        return (Set) Preconditions.checkNotNullFromProvides(module.provideAttributes());
    }

    public static SetFactory create(ApplicationAttributesModule module) {
        return new SetFactory(module);
    }

    @Override
    public Set get() {
        return provideSet(this.module);
    }
}
