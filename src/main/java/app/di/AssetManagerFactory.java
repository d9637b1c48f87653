/*
 * Supplies the AssetManager that the module derives from the Application. get() fetches the
 * application from its provider on each call and hands it to getAssetManager.
 */
package app.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetManagerFactory implements Factory<AssetManager> {

    public final AppModule module;
    public final Provider<Application> provider;

    public AssetManagerFactory(AppModule module, Provider<Application> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AssetManagerFactory create(AppModule module, Provider<Application> provider) {
        return new AssetManagerFactory(module, provider);
    }

    public static AssetManager provideAssetManager(AppModule module, Application application) {
        // A null AssetManager from the module throws NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNull(module.getAssetManager(application));
    }

    @Override
    public AssetManager get() {
        return provideAssetManager(module, provider.get());
    }
}
