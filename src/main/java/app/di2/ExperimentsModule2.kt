/*
 * Builds a loader for experiment configuration. The loader gets the url stream, a Retrofit service
 * factory, a parser tied to the known experiment ids, and a cache file in the app's files
 * directory.
 */
package app.di2

import android.app.Application
import com.evtetec.experiments.api.model.UserPreferencesResponse
import di.network.NetworkComponent
import experiments.ExperimentConfigParser
import experiments.KnownExperiment
import featureconfig.NetworkBuilder
import io.reactivex.Single
import java.io.File
import network.retrofit.RetrofitClient
import remoteconfig.CachedConfigLoader

class ExperimentsModule2(
    @JvmField val knownExperimentIdsMapping: Map<String, KnownExperiment>
) {
    fun provideExperimentConfigLoader(
        application: Application,
        url: Single<String>,
        networkComponent: NetworkComponent,
        retrofitClient: RetrofitClient,
    ): NetworkBuilder.DataSource.Layer.ConfigData {
        // The parser gets the Moshi adapter for UserPreferencesResponse and the experiment id
        // mapping passed to this module.
        val parser = ExperimentConfigParser(
            adapter = networkComponent.moshi().adapter(UserPreferencesResponse::class.java),
            knownExperimentIdsMapping
        )

        val convertResponseFunc = parser::parseJson

        // The cache file name is fixed, so every loader built here uses the same file.
        val cacheFile = File(application.filesDir, "experiments-rfc.json")

        return CachedConfigLoader(
            application,
            url,
            retrofitClient::create,
            convertResponseFunc,
            cacheFile,
        )
    }
}
