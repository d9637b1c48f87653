/*
 * Dagger factory for a List of ad sources that AdsModule2.provideAdsSources builds from an
 * AdLoader and a Tracker2.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import adloading.AdLoader;
import app.tracking.Tracker2;
import java.util.List;

public final class ListFactory implements Factory {
    public final AdsModule2 module;
    /**
     * Gives the AdLoader; provider2 gives the Tracker2.
     */
    public final Provider provider;
    public final Provider provider2;

    public ListFactory(AdsModule2 module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static ListFactory create(AdsModule2 module, Provider provider, Provider provider2) {
        return new ListFactory(module, provider, provider2);
    }

    /**
     * The List is raw, so its element type is not checked; a null list throws, while an empty one
     * passes through.
     */
    public static List provideList(AdsModule2 module, AdLoader adLoader, Tracker2 tracker) {
        return (List) Preconditions.checkNotNullFromProvides(module.provideAdsSources(adLoader, tracker));
    }

    @Override
    public List get() {
        return provideList(this.module, (AdLoader) this.provider.get(),
                (Tracker2) this.provider2.get());
    }
}
