/*
 * Supplies media3 data sources backed by a single OkHttp client that reports network events
 * through the given listener factory. Each source gets the session token as an Authorization
 * header when the session is logged in at the moment it is created.
 */
package com.evtetec.dmp.media3.sdk

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.sdk.sessionToken
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.session.SessionState
import okhttp3.OkHttpClient

internal class SdkDataSourceFactory(
    private val sessionApi: SessionApi,
    okHttpEventListenerFactory: OkHttpEventListenerFactory,
) : DataSource.Factory {

    /**
     * The client and the OkHttp factory are built once per instance and reused for every data
     * source.
     */
    private var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .eventListenerFactory(okHttpEventListenerFactory)
        .build()

    private var okHttpDataSourceFactory: OkHttpDataSource.Factory =
        OkHttpDataSource.Factory(okHttpClient)

    override fun createDataSource(): DataSource {
        val dataSource = okHttpDataSourceFactory.createDataSource()
        // The check runs each time a source is created, so sources made while not logged in send
        // no Authorization header, even after a later login.
        if (sessionApi.currentSessionState == SessionState.LoggedIn()) {
            dataSource.setRequestProperty("Authorization", sessionApi.sessionToken)
        }
        return dataSource
    }
}
