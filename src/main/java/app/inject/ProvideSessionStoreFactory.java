/*
 * Assembles the MediaDependencies component from a ScreenModule plus a
 * DefaultFeatureContext.Builder, a Boolean and an AppComponent2. The three inputs sit behind
 * Providers and are resolved on each get(); provideInner then forwards them to createDependencies
 * and rejects a null result.
 */
package app.inject;

import app.content.DefaultFeatureContext;
import dagger.internal.Provider;
import app.di.AppComponent2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSessionStoreFactory implements Factory<MediaDependencies> {
	/**
	 * Supplies the Boolean that provideInner takes as its boolean component parameter; it is
	 * unboxed on the way, so a null Boolean throws NullPointerException in get().
	 */
	public final Provider<Boolean> componentProvider;

	public final Provider<AppComponent2> featureProvider;

	public final Provider<DefaultFeatureContext.Builder> fragmentProvider;

	public final ScreenModule module;

	/**
	 * Takes fragmentProvider before componentProvider and featureProvider, the same order
	 * provideInner and createDependencies use.
	 */
	public ProvideSessionStoreFactory(ScreenModule module, Provider<DefaultFeatureContext.Builder> fragmentProvider, Provider<Boolean> componentProvider, Provider<AppComponent2> featureProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.componentProvider = componentProvider;
		this.featureProvider = featureProvider;
	}

	public static ProvideSessionStoreFactory create(ScreenModule module, Provider<DefaultFeatureContext.Builder> fragmentProvider, Provider<Boolean> componentProvider, Provider<AppComponent2> featureProvider) {
		return new ProvideSessionStoreFactory(module, fragmentProvider, componentProvider, featureProvider);
	}

	public static MediaDependencies provideInner(ScreenModule module, DefaultFeatureContext.Builder fragment, boolean component, AppComponent2 feature) {
		return Preconditions.checkNotNullFromProvides(module.createDependencies(fragment, component, feature));
	}

	@Override
	public MediaDependencies get() {
		return provideInner(this.module, this.fragmentProvider.get(), this.componentProvider.get(), this.featureProvider.get());
	}
}
