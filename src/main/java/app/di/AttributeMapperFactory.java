/*
 * Dagger factory for the Function1 attribute mapper that ApplicationAttributesModule builds with
 * no inputs.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.functions.Function1;

public final class AttributeMapperFactory implements Factory {
    public final ApplicationAttributesModule module;

    public AttributeMapperFactory(ApplicationAttributesModule module) {
        this.module = module;
    }

    public static AttributeMapperFactory create(ApplicationAttributesModule module) {
        return new AttributeMapperFactory(module);
    }

    /**
     * The Function1 is raw, so its argument and result types are not checked here; a null from the
     * module throws.
     */
    public static Function1 provideAttributeMapper(ApplicationAttributesModule module) {
        return (Function1) Preconditions.checkNotNullFromProvides(module.provideAttributeMapper());
    }

    @Override
    public Function1 get() {
        return provideAttributeMapper(this.module);
    }
}
