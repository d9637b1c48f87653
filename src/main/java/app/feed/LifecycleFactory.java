/*
 * Dagger factory that passes a Lifecycle from its one provider through the module's
 * provideLifecycle and returns the result.
 */
package app.feed;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class LifecycleFactory implements Factory {
    public final Provider ownerProvider;
    public final FeedModule module;

    public LifecycleFactory(FeedModule feedModule, Provider provider) {
        this.module = feedModule;
        this.ownerProvider = provider;
    }

    public static LifecycleFactory create(FeedModule feedModule, Provider provider) {
        return new LifecycleFactory(feedModule, provider);
    }

    /**
     * The parameter named owner is already a Lifecycle, not an owner. A null return from the
     * module makes checkNotNullFromProvides throw.
     */
    public static Lifecycle provideLifecycle(FeedModule feedModule, Lifecycle owner) {
        return (Lifecycle) Preconditions.checkNotNullFromProvides(feedModule.provideLifecycle(owner));
    }

    @Override
    public Lifecycle get() {
        return provideLifecycle(module, (Lifecycle) ownerProvider.get());
    }
}
