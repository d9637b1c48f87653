/*
 * Dagger module that passes the known experiment-id mapping to AppSubcomponent.Builder through
 * ExperimentsModule2. The return type of provideExperiments is inferred from withModule.
 */
package app.di2

import dagger.Module
import dagger.Provides

@Module
class ExperimentsModule {

    @Provides
    fun provideExperiments(
        factory: AppSubcomponent.Builder,
        knownExperimentIdsMapping: Map<String, String>
    ) = factory.withModule(ExperimentsModule2(knownExperimentIdsMapping))

    @Provides
    fun provideKnownExperimentIds(): Map<String, String> {
        return mapOf(
            // ExperimentId:Toggle.value pairs.
            "wpnx-otv-design-unification-home" to "Toggle.DesignUnification.Home"
        )
    }
}
