/*
 * Defines a per-feed object that yields PrinoTiaDependencies, created by the nested Builder from
 * arguments, a ViewModelStoreOwner and a Lifecycle. ListenerFactory hands such a Builder to the
 * layout module.
 */
package app.home.feed2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;

import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;

/**
 * Gives access to PrinoTiaDependencies for one feed instance.
 */
public interface DependencyHolder {
    
    public interface Builder {

        DependencyHolder create(PrinoTiaArguments args, 
                ViewModelStoreOwner viewModelStoreOwner, 
                Lifecycle lifecycle);
    }

    PrinoTiaDependencies getDependencies();

}
