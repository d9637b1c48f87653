/*
 * Dagger module creating UpdateVersionApi from the RetrofitClient and combining it with the
 * AppComponent's update-version configuration and the app's versionId into
 * RemoteUpdateVersionRepository.
 */
package app.di2

import app.di.ApplicationConfigurationDependencies
import com.evtetec.libupdate.api.UpdateVersionApi
import dagger.Module
import dagger.Provides
import network.retrofit.RetrofitClient
import update.RemoteUpdateVersionRepository
import update.UpdateVersionRepository

@Module
class UpdateVersionModule {

    @Provides
    fun provideUpdateVersionRepository(updateVersionApi: UpdateVersionApi, configurationComponent: AppComponent, applicationConfigurationDependencies: ApplicationConfigurationDependencies): UpdateVersionRepository {
        // Arguments are positional, so their order must match the RemoteUpdateVersionRepository
        // constructor: API, configuration, then version id.
        return RemoteUpdateVersionRepository(updateVersionApi, configurationComponent.updateVersionConfiguration(), applicationConfigurationDependencies.versionId)
    }

    @Provides
    fun provideUpdateVersionApi(retrofitClient: RetrofitClient): UpdateVersionApi {
        return retrofitClient.create(UpdateVersionApi::class.java)
    }
}
