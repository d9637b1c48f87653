package app.prinotia.injection;

import filterquery.FilterQueryParameterTransformer;

/**
 * Supplies the FilterQueryParameterTransformer from the network module alone. FeedFactory takes it
 * as its provider2 input.
 */
public final class ProviderFactory implements na0.d {
    public final PrinoTiaNetworkModule module;

    public ProviderFactory(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        this.module = prinoTiaNetworkModule;
    }

    public static ProviderFactory create(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return new ProviderFactory(prinoTiaNetworkModule);
    }

    public static FilterQueryParameterTransformer provideProvider(PrinoTiaNetworkModule prinoTiaNetworkModule) {
        return (FilterQueryParameterTransformer) na0.f.e(prinoTiaNetworkModule.provideFilterQueryTransformer());
    }

    @Override
    public FilterQueryParameterTransformer get() {
        return provideProvider(this.module);
    }
}
