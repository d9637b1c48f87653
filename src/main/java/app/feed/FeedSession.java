/*
 * Exposes PrinoTiaDependencies; the nested builder makes a session from arguments, a
 * ViewModelStoreOwner and a Lifecycle.
 */
package app.feed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;

import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;

public interface FeedSession {
    PrinoTiaDependencies getDependencies();

    public interface SessionBuilder {
        FeedSession build(PrinoTiaArguments arguments, ViewModelStoreOwner owner, Lifecycle lifecycle);
    }
}
