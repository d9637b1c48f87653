/*
 * Dagger factory for an Observable that TelemetryModule.provideOneIdProfileStream builds from the
 * AppComponent2 graph.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ObservableFactory3 implements Factory {
    public final TelemetryModule module;
    public final Provider provider;

    public ObservableFactory3(TelemetryModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ObservableFactory3 create(TelemetryModule module, Provider provider) {
        return new ObservableFactory3(module, provider);
    }

    /**
     * The Observable is raw, so its item type is not checked here; each get asks the module again,
     * and the module decides whether that gives a new stream.
     */
    public static Observable provideObservable(TelemetryModule module, AppComponent2 appComponent) {
        return (Observable) Preconditions.checkNotNullFromProvides(module.provideOneIdProfileStream(appComponent));
    }

    @Override
    public Observable get() {
        return provideObservable(this.module, (AppComponent2) this.provider.get());
    }
}
