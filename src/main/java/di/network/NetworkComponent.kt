package di.network

import com.squareup.moshi.Moshi
import network.retrofit.RetrofitClient

/**
 * The app's network stack: the base client that every API client is built from, and the Moshi
 * that reads and writes the server's JSON.
 */
interface NetworkComponent {

    /**
     * The base client; callers start their own client from it with [RetrofitClient.newBuilder].
     */
    fun retrofit(): RetrofitClient

    fun moshi(): Moshi
}
