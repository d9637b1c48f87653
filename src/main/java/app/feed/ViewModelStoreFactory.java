/*
 * Dagger factory that passes a ViewModelStoreOwner from its provider through the module's
 * provideViewModelStore.
 */
package app.feed;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ViewModelStoreFactory implements Factory {
    public final Provider ownerProvider;
    public final FeedModule module;

    public ViewModelStoreFactory(FeedModule feedModule, Provider provider) {
        this.module = feedModule;
        this.ownerProvider = provider;
    }

    public static ViewModelStoreFactory create(FeedModule feedModule, Provider provider) {
        return new ViewModelStoreFactory(feedModule, provider);
    }

    /**
     * Despite the method name, it returns a ViewModelStoreOwner, not a store. A null result from
     * the module throws in checkNotNullFromProvides.
     */
    public static ViewModelStoreOwner provideStore(FeedModule feedModule, ViewModelStoreOwner owner) {
        return (ViewModelStoreOwner) Preconditions.checkNotNullFromProvides(feedModule.provideViewModelStore(owner));
    }

    @Override
    public ViewModelStoreOwner get() {
        return provideStore(module, (ViewModelStoreOwner) ownerProvider.get());
    }
}
