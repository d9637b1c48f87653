/*
 * Dagger module providing a PreferenceStore built from the Application and the fixed string
 * "COMMERCE_MODULE".
 */
package app.di2

import android.app.Application
import dagger.Module
import dagger.Provides
import common.PreferenceStore

@Module
class CommerceModule {

    @Provides
    fun provideCommerceSession(application: Application): PreferenceStore {
        return PreferenceStore(application, "COMMERCE_MODULE")
    }
}
