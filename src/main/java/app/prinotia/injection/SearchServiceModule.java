/*
 * Wraps PrinoTiaNetworkModule.provideKillSwitch, turning a TimeoutKillSwitch into the KillSwitch
 * it returns and rejecting a null result with a NullPointerException.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import killswitch.KillSwitch;

import app.killswitch.TimeoutKillSwitch;

public abstract class SearchServiceModule implements Factory {
    public static KillSwitch provideSearchService(PrinoTiaNetworkModule prinoTiaNetworkModule, TimeoutKillSwitch timeoutKillSwitch) {
        return (KillSwitch) Preconditions.checkNotNullFromProvides(prinoTiaNetworkModule.provideKillSwitch(timeoutKillSwitch));
    }
}
