package app.home.feed2;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for ViewModelStoreOwner, routed through HomeFeedDependenciesModule.
 */
public final class OwnerFactory implements Factory {

    public final HomeFeedDependenciesModule component;
    public final Provider<ViewModelStoreOwner> ownerProvider;

    public OwnerFactory(HomeFeedDependenciesModule component, 
            Provider<ViewModelStoreOwner> ownerProvider) {
        this.component = component;
        this.ownerProvider = ownerProvider;
    }

    /**
     * Same as the constructor. The owner provider is not called here.
     */
    public static OwnerFactory create(HomeFeedDependenciesModule component, 
            Provider<ViewModelStoreOwner> ownerProvider) {
        return new OwnerFactory(component, ownerProvider);
    }

    /**
     * The owner passed in is handed to the component, and what the component returns is passed
     * through checkNotNullFromProvides. The result may not be the same owner.
     */
    public static ViewModelStoreOwner provideOwner(HomeFeedDependenciesModule component,
            ViewModelStoreOwner owner) {
        ViewModelStoreOwner viewModelStoreOwner = component.provideViewModelStoreOwner(owner);
        return Preconditions.checkNotNullFromProvides(viewModelStoreOwner);
    }

    @Override
    public ViewModelStoreOwner get() {
        HomeFeedDependenciesModule component = this.component;
        ViewModelStoreOwner owner = this.ownerProvider.get();
        return OwnerFactory.provideOwner(component, owner);
    }
}
