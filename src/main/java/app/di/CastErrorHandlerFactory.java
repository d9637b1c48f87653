/*
 * Dagger factory that builds the CastErrorHandler through AppServicesModule2 from three inputs:
 * the Application, the AppLifecycle and a SessionErrorListener. Each get call pulls all three from
 * their providers in that order and null-checks the module's result.
 */
package app.di;

import android.app.Application;

import app.cast.session.CastErrorHandler;
import app.cast.session.SessionErrorListener;
import app.lifecycle.AppLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CastErrorHandlerFactory implements Factory {
    public final AppServicesModule2 module;
    /**
     * Provider for the Application; provider2 gives the AppLifecycle and provider3 the
     * SessionErrorListener, so create must receive them in that order.
     */
    public final Provider provider;
    public final Provider provider2;
    public final Provider provider3;

    public CastErrorHandlerFactory(AppServicesModule2 module, Provider provider, Provider provider2,
                                   Provider provider3) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    public static CastErrorHandlerFactory create(AppServicesModule2 module, Provider provider, Provider provider2,
                                                 Provider provider3) {
        return new CastErrorHandlerFactory(module, provider, provider2, provider3);
    }

    public static CastErrorHandler provideCastErrorHandler(AppServicesModule2 module, Application application,
                                                           AppLifecycle appLifecycle,
                                                           SessionErrorListener sessionErrorListener) {
        return (CastErrorHandler) Preconditions.checkNotNullFromProvides(
                module.provideCastErrorHandler(application, appLifecycle, sessionErrorListener));
    }

    @Override
    public CastErrorHandler get() {
        // The providers' values are cast without checks, so two providers swapped at wiring time
        // show up here as a ClassCastException, not at compile time.
        return provideCastErrorHandler(this.module, (Application) this.provider.get(),
                (AppLifecycle) this.provider2.get(), (SessionErrorListener) this.provider3.get());
    }
}
