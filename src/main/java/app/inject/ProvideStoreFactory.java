/*
 * Builds the PlayerContext from a PlayerModule and four inputs behind Providers: a Courier, a
 * MediaPlayerContext, a DefaultFeatureContext.Builder and a CourierRepository. get() resolves each
 * Provider on every call and hands the values to provideInner, which calls createPlayerContext and
 * throws NullPointerException on null. The resulting PlayerContext is what factories such as
 * ProvideStreamFactory and ProvideSubjectFactory take.
 */
package app.inject;

import app.content.DefaultFeatureContext;
import context.PlayerContext;
import courier.Courier;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ak.MediaPlayerContext;
import app.playback.CourierRepository;

public final class ProvideStoreFactory implements Factory<PlayerContext> {
	public final Provider<Courier> dispatcherProvider;

	public final Provider<DefaultFeatureContext.Builder> helperProvider;

	public final PlayerModule module;

	public final Provider<CourierRepository> savedStateProvider;

	public final Provider<MediaPlayerContext> stateProvider;

	/**
	 * Parameters run module, dispatcher, state, helper, savedState, which differs from the field
	 * declaration order but matches provideInner and createPlayerContext.
	 */
	public ProvideStoreFactory(PlayerModule module, Provider<Courier> dispatcherProvider, Provider<MediaPlayerContext> stateProvider, Provider<DefaultFeatureContext.Builder> helperProvider, Provider<CourierRepository> savedStateProvider) {
		this.module = module;
		this.dispatcherProvider = dispatcherProvider;
		this.stateProvider = stateProvider;
		this.helperProvider = helperProvider;
		this.savedStateProvider = savedStateProvider;
	}

	public static ProvideStoreFactory create(PlayerModule module, Provider<Courier> dispatcherProvider, Provider<MediaPlayerContext> stateProvider, Provider<DefaultFeatureContext.Builder> helperProvider, Provider<CourierRepository> savedStateProvider) {
		return new ProvideStoreFactory(module, dispatcherProvider, stateProvider, helperProvider, savedStateProvider);
	}

	public static PlayerContext provideInner(PlayerModule module, Courier dispatcher, MediaPlayerContext state, DefaultFeatureContext.Builder helper, CourierRepository savedState) {
		return Preconditions.checkNotNullFromProvides(module.createPlayerContext(dispatcher, state, helper, savedState));
	}

	@Override
	public PlayerContext get() {
		// Providers are resolved left to right, dispatcher first, so any work done while building
		// them happens in that order.
		return provideInner(this.module, this.dispatcherProvider.get(), this.stateProvider.get(), this.helperProvider.get(), this.savedStateProvider.get());
	}
}
