/*
 * Dagger factory that builds the DeepLinkRouter through DeepLinkModule from the AppComponent2
 * graph, a JsonParser and the AssetManager. Each get pulls the three from their providers and
 * null-checks the module's router.
 */
package app.di;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.deeplink.DeepLinkRouter;
import app.json.JsonParser;

public final class DeepLinkRouterFactory implements Factory {
    public final DeepLinkModule module;
    /**
     * Gives the AppComponent2; provider2 gives the JsonParser and provider3 the AssetManager.
     */
    public final Provider provider;
    public final Provider provider2;
    public final Provider provider3;

    public DeepLinkRouterFactory(DeepLinkModule module, Provider provider, Provider provider2,
                                 Provider provider3) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    public static DeepLinkRouterFactory create(DeepLinkModule module, Provider provider, Provider provider2,
                                               Provider provider3) {
        return new DeepLinkRouterFactory(module, provider, provider2, provider3);
    }

    /**
     * Static entry point that the component can call with values in hand, bypassing the providers;
     * a null router throws.
     */
    public static DeepLinkRouter provideDeepLinkRouter(DeepLinkModule module, AppComponent2 appComponent,
                                                       JsonParser jsonParser, AssetManager assetManager) {
        return (DeepLinkRouter) Preconditions.checkNotNullFromProvides(module.provideDeepLinkRouter(appComponent, jsonParser, assetManager));
    }

    @Override
    public DeepLinkRouter get() {
        return provideDeepLinkRouter(this.module, (AppComponent2) this.provider.get(),
                (JsonParser) this.provider2.get(), (AssetManager) this.provider3.get());
    }
}
