/*
 * Passes a single boolean to the component's createPersonalizationFactory and returns the
 * resulting DownloadStateResult.ComponentPersonalizationBuilder. It holds no state and throws
 * NullPointerException through checkNotNullFromProvides if the component returns null.
 */
package app.home.feed2;

import downloadstate.DownloadStateResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceModule implements Factory {

    public static DownloadStateResult.ComponentPersonalizationBuilder providePreference(HomeFeedDependenciesModule component, 
            boolean listeningProviders) {
        DownloadStateResult.ComponentPersonalizationBuilder builder = component
                .createPersonalizationFactory(listeningProviders);
        return Preconditions.checkNotNullFromProvides(builder);
    }
}
