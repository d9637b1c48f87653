package app.prinotia.injection;

import app.killswitch.TimeoutKillSwitch;

/**
 * Supplies the TimeoutKillSwitch from the network module alone. SearchServiceModule takes this
 * value to produce the KillSwitch.
 */
public final class StoreFactory implements na0.d {
    public final PrinoTiaNetworkModule module;

    public StoreFactory(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        this.module = prinoTiaNetworkModule;
    }

    public static StoreFactory create(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return new StoreFactory(prinoTiaNetworkModule);
    }

    public static TimeoutKillSwitch provideStore(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return (TimeoutKillSwitch) na0.f.e(prinoTiaNetworkModule.provideTimeoutKillSwitch());
    }

    @Override
    public TimeoutKillSwitch get() {
        return provideStore(this.module);
    }
}
