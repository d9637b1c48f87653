package di.network

import com.squareup.moshi.Moshi
import io.reactivex.Observable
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

    /**
     * The server environment (base address) that the clients call; a new emission means the
     * environment changed, and data read for the old one is read again.
     */
    fun environmentStream(): Observable<*>
}
