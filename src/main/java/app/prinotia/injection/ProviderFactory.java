/*
 * Supplies a FilterQueryParameterTransformer from
 * PrinoTiaNetworkModule.provideFilterQueryTransformer, a call that takes no arguments, so the
 * factory depends on the module alone.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import filterquery.FilterQueryParameterTransformer;

public final class ProviderFactory implements Factory {
    public final PrinoTiaNetworkModule module;

    public ProviderFactory(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        this.module = prinoTiaNetworkModule;
    }

    public static ProviderFactory create(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return new ProviderFactory(prinoTiaNetworkModule);
    }

    public static FilterQueryParameterTransformer provideProvider(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return (FilterQueryParameterTransformer) Preconditions.checkNotNullFromProvides(prinoTiaNetworkModule.provideFilterQueryTransformer());
    }

    /**
     * Calls the module again on every get(); whether the same transformer comes back depends on
     * the module.
     */
    @Override
    public FilterQueryParameterTransformer get() {
        return provideProvider(this.module);
    }
}
