/*
 * Dagger factory that reads two Boolean providers and turns their values into a
 * ZalraTiaConfiguration through the layout module's createZalraTiaConfig.
 */
package app.feed;

import dagger.internal.Provider;

import entity.layout.view.ZalraTiaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsFactory implements Factory {
    /**
     * enabledProvider feeds the first boolean and debugProvider the second, and
     * createZalraTiaConfig receives them in that order.
     */
    public final Provider enabledProvider;
    public final Provider debugProvider;
    public final LayoutModule module;

    public FlagsFactory(LayoutModule layoutModule, Provider provider, Provider provider2) {
        this.module = layoutModule;
        this.enabledProvider = provider;
        this.debugProvider = provider2;
    }

    public static FlagsFactory create(LayoutModule layoutModule, Provider provider, Provider provider2) {
        return new FlagsFactory(layoutModule, provider, provider2);
    }

    /**
     * Because this method takes primitives, direct callers cannot pass null; a null result from
     * the module throws in checkNotNullFromProvides.
     */
    public static ZalraTiaConfiguration provideFlags(LayoutModule layoutModule, boolean enabled, boolean debug) {
        return (ZalraTiaConfiguration) Preconditions.checkNotNullFromProvides(layoutModule.createZalraTiaConfig(enabled, debug));
    }

    @Override
    public ZalraTiaConfiguration get() {
        // Both providers must yield a Boolean. A null value throws NullPointerException on
        // unboxing, before createZalraTiaConfig runs.
        return provideFlags(module, ((Boolean) enabledProvider.get()).booleanValue(), ((Boolean) debugProvider.get()).booleanValue());
    }
}
