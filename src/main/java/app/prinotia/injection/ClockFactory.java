/*
 * Supplies a PersonalizationMessaging by passing the provider's StringHelper to
 * FragmentModule.provideStringHelper; a null result from the module raises a NullPointerException.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import messaging.PersonalizationMessaging;

import helpers.StringHelper;

public final class ClockFactory implements Factory {
    public final FragmentModule module;
    public final Provider stringHelperProvider;

    public ClockFactory(FragmentModule fragmentModule, Provider provider) {
        this.module = fragmentModule;
        this.stringHelperProvider = provider;
    }

    public static ClockFactory create(FragmentModule fragmentModule, Provider provider) {
        return new ClockFactory(fragmentModule, provider);
    }

    /**
     * Can be called directly by code that already holds a StringHelper, skipping the provider.
     */
    public static PersonalizationMessaging provideClock(FragmentModule fragmentModule, StringHelper stringHelper) {
        return (PersonalizationMessaging) Preconditions.checkNotNullFromProvides(fragmentModule.provideStringHelper(stringHelper));
    }

    /**
     * Each get() asks the provider for a StringHelper and calls the module again; nothing is
     * cached.
     */
    @Override
    public PersonalizationMessaging get() {
        return provideClock(this.module, (StringHelper) this.stringHelperProvider.get());
    }
}
