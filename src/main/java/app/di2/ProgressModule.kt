/*
 * Creates the progress API through Retrofit and a progress repository bound to the device id,
 * exposing it as both its update-aware and plain types.
 */
package app.di2

import app.content.Content2
import com.evtetec.api.unison.ProgressApi
import courier.Courier
import network.retrofit.RetrofitClient
import lw.DefaultProgressRepository
import lw.ProgressRepository
import lw.UpdateAwareProgressRepository
import podcast.Podcast2

class ProgressModule {

  fun provideProgressApi(retrofitClient: RetrofitClient): ProgressApi {
    return retrofitClient.create(ProgressApi::class.java)
  }

  fun bindProgressRepository(updateAwareProgressRepository: UpdateAwareProgressRepository): ProgressRepository {
    return updateAwareProgressRepository
  }

  fun provideProgressRepository(
    progressApi: ProgressApi,
    configurationComponent: AppComponent,
    courier: Courier
  ): UpdateAwareProgressRepository {
    // The device id is taken once, at construction. Each group identifier becomes a content
    // reference of type Podcast2 built from the given value.
    return DefaultProgressRepository(
      progressApi = progressApi,
      deviceId = configurationComponent.deviceId(),
      newGroupIdentifier = { Content2.ContentReference2(Podcast2::class.java, it) },
      courier = courier
    )
  }
}
