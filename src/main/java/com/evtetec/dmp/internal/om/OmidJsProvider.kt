/*
 * Loads the OMID JavaScript from a raw resource on the IO dispatcher and keeps it for the life of
 * the process, so later calls return the cached string.
 */
package com.evtetec.dmp.internal.om

import android.app.Application

import com.evtetec.dmp.internal.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OmidJsProvider {
    private var omidJs: String? = null

    // Reads the OMID script from raw resources once and caches it.
    suspend fun get(application: Application): String = withContext(Dispatchers.IO) {
        // Locking the object lets only one of several concurrent first callers read the resource.
        synchronized(OmidJsProvider) {
            omidJs ?: run {
                var omidJs = ""
                application.resources.openRawResource(R.raw.omsdk_v1)
                    .bufferedReader()
                    .use { bufferedReader -> omidJs = bufferedReader.readText() }
                // Writes the object field, since the local variable shadows it.
                OmidJsProvider.omidJs = omidJs
                omidJs
            }
        }
    }
}
