/*
 * Supplies an Observable by passing the provider's EventPublisher to
 * FragmentModule.provideObservable on every get(), with a null result turned into a
 * NullPointerException.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.events4.EventPublisher;

import io.reactivex.Observable;

public final class ObservableFactory implements Factory {
    /**
     * Asked anew on each get(); it must yield an EventPublisher or the cast fails.
     */
    public final Provider eventPublisherProvider;
    public final FragmentModule module;

    public ObservableFactory(FragmentModule fragmentModule, Provider provider) {
        this.module = fragmentModule;
        this.eventPublisherProvider = provider;
    }

    public static ObservableFactory create(FragmentModule fragmentModule, Provider provider) {
        return new ObservableFactory(fragmentModule, provider);
    }

    public static Observable provideObservable(FragmentModule fragmentModule, EventPublisher eventPublisher) {
        return (Observable) Preconditions.checkNotNullFromProvides(fragmentModule.provideObservable(eventPublisher));
    }

    /**
     * The Observable is cast only to the raw type, so its element type is unchecked; nothing is
     * kept between calls.
     */
    @Override
    public Observable get() {
        return provideObservable(this.module, (EventPublisher) this.eventPublisherProvider.get());
    }
}
