/*
 * Dagger factory for a Set of attributes that ApplicationAttributesModule builds from the
 * Application and the AppComponent2 graph. Both come from providers on each get, and the Set is
 * null-checked.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class ComponentAttributesFactory implements Factory {
    public final ApplicationAttributesModule module;
    public final Provider provider;
    public final Provider provider2;

    public ComponentAttributesFactory(ApplicationAttributesModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static ComponentAttributesFactory create(ApplicationAttributesModule module, Provider provider,
                                                    Provider provider2) {
        return new ComponentAttributesFactory(module, provider, provider2);
    }

    /**
     * The Set is raw, so its element type is not checked; passing the whole AppComponent2 lets the
     * module read any of its members.
     */
    public static Set provideComponentAttributes(ApplicationAttributesModule module, Application application,
                                                 AppComponent2 appComponent) {
        return (Set) Preconditions.checkNotNullFromProvides(module.provideComponentAttributes(application, appComponent));
    }

    @Override
    public Set get() {
        // provider gives the Application and provider2 the AppComponent2, matching the
        // constructor's order.
        return provideComponentAttributes(this.module, (Application) this.provider.get(),
                (AppComponent2) this.provider2.get());
    }
}
