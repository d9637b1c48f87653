/*
 * Dagger factory that builds a Set of filtered attributes through ApplicationAttributesModule from
 * a Function1 and a LifecycleScope, each pulled from its provider on every get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.lifecycle.LifecycleScope;
import java.util.Set;
import kotlin.jvm.functions.Function1;

public final class FilteredAttributesFactory implements Factory {
    public final ApplicationAttributesModule module;
    /**
     * Gives the Function1 that is passed first to the module; provider2 gives the LifecycleScope.
     */
    public final Provider provider;
    public final Provider provider2;

    public FilteredAttributesFactory(ApplicationAttributesModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static FilteredAttributesFactory create(ApplicationAttributesModule module, Provider provider,
                                                   Provider provider2) {
        return new FilteredAttributesFactory(module, provider, provider2);
    }

    /**
     * The raw Function1 and Set types leave their element types unchecked here; a null Set from
     * the module throws.
     */
    public static Set provideFilteredAttributes(ApplicationAttributesModule module, Function1 function,
                                                LifecycleScope lifecycleScope) {
        return (Set) Preconditions.checkNotNullFromProvides(module.provideFilteredAttributes(function, lifecycleScope));
    }

    @Override
    public Set get() {
        return provideFilteredAttributes(this.module, (Function1) this.provider.get(),
                (LifecycleScope) this.provider2.get());
    }
}
