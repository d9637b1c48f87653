/*
 * Supplies a TimeoutKillSwitch from PrinoTiaNetworkModule.provideTimeoutKillSwitch, which takes no
 * inputs, so only the module is held.
 */
package app.prinotia.injection;

import app.killswitch.TimeoutKillSwitch;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory {
    public final PrinoTiaNetworkModule module;

    public StoreFactory(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        this.module = prinoTiaNetworkModule;
    }

    public static StoreFactory create(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return new StoreFactory(prinoTiaNetworkModule);
    }

    public static TimeoutKillSwitch provideStore(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return (TimeoutKillSwitch) Preconditions.checkNotNullFromProvides(prinoTiaNetworkModule.provideTimeoutKillSwitch());
    }

    /**
     * Calls the module again on each get(); a null result raises a NullPointerException instead of
     * being returned.
     */
    @Override
    public TimeoutKillSwitch get() {
        return provideStore(this.module);
    }
}
