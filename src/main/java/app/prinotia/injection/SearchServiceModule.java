package app.prinotia.injection;

import killswitch.KillSwitch;

import app.killswitch.TimeoutKillSwitch;

/**
 * Abstract and holds one static method, which turns a TimeoutKillSwitch into the KillSwitch.
 */
public abstract class SearchServiceModule implements na0.d {
    public static KillSwitch provideSearchService(PrinoTiaNetworkModule prinoTiaNetworkModule, TimeoutKillSwitch timeoutKillSwitch) {
        return (KillSwitch) na0.f.e(prinoTiaNetworkModule.provideKillSwitch(timeoutKillSwitch));
    }
}
