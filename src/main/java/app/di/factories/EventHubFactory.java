/*
 * Supplies the pinwheel.PinwheelAdapter that SettingsAppModule.createPinwheelAdapter builds from a
 * PinwheelDelegateAdapter and a PublishSubject. get() resolves the adapter first and the subject
 * second, then passes both with the module to provideEventHub.
 */
package app.di.factories;

import pinwheel.PinwheelAdapter;
import delegates.PinwheelDelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.PublishSubject;

public final class EventHubFactory implements Factory {
    public final SettingsAppModule module;
    /**
     * Despite its name, this provider yields the PinwheelDelegateAdapter, the first argument to
     * createPinwheelAdapter.
     */
    public final Provider<PinwheelDelegateAdapter> sessionProvider;
    /**
     * Raw PublishSubject, so the subject's element type is not checked here.
     */
    public final Provider<PublishSubject> subjectProvider;

    public EventHubFactory(SettingsAppModule settingsAppModule, Provider<PinwheelDelegateAdapter> provider, Provider<PublishSubject> provider2) {
        this.module = settingsAppModule;
        this.sessionProvider = provider;
        this.subjectProvider = provider2;
    }

    public static EventHubFactory create(SettingsAppModule settingsAppModule, Provider<PinwheelDelegateAdapter> provider, Provider<PublishSubject> provider2) {
        return new EventHubFactory(settingsAppModule, provider, provider2);
    }

    /**
     * Static entry point for values that are already resolved; a null adapter from the module
     * throws a NullPointerException.
     */
    public static PinwheelAdapter provideEventHub(SettingsAppModule settingsAppModule, PinwheelDelegateAdapter pinwheelDelegateAdapter, PublishSubject publishSubject) {
        return (PinwheelAdapter) Preconditions.checkNotNullFromProvides(settingsAppModule.createPinwheelAdapter(pinwheelDelegateAdapter, publishSubject));
    }

    @Override
    public PinwheelAdapter get() {
        return provideEventHub(this.module, this.sessionProvider.get(), this.subjectProvider.get());
    }
}
