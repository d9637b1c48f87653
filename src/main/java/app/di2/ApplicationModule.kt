/*
 * Dagger module that builds AdsTestSettings from the Application and needs nothing else.
 */
package app.di2

import android.app.Application
import app.config3.AdsTestSettings
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule {

    @Provides
    fun provideAdsTestSettings(
        application: Application
    ): AdsTestSettings {
        return AdsTestSettings(application)
    }
}
