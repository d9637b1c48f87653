/*
 * Adapts Android's DnsResolver to OkHttp's AsyncDns, with one address family per instance. query
 * starts a lookup on the given network, or on the default network when that is null. The resolver
 * answers on this instance's single thread. Every outcome reaches the caller's callback, including
 * exceptions thrown while starting the lookup, and each failure is turned into an
 * UnknownHostException.
 */
package okhttp3.android

import android.net.DnsResolver
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Executors
import okhttp3.AsyncDns
import okhttp3.ExperimentalOkHttpApi
import okhttp3.internal.SuppressSignatureCheck

/**
 * Implementation of OkHttp's [AsyncDns] using Android's asynchronous [DnsResolver] API (API v29+).
 */
@RequiresApi(Build.VERSION_CODES.Q)
@ExperimentalOkHttpApi
@SuppressSignatureCheck
class AndroidAsyncDns(
    private val dnsClass: AsyncDns.DnsClass,
    private val network: Network? = null,
) : AsyncDns {

    @ExperimentalOkHttpApi
    companion object {
        @RequiresApi(Build.VERSION_CODES.Q)
        val IPv4 = AndroidAsyncDns(AsyncDns.DnsClass.IPV4)

        @RequiresApi(Build.VERSION_CODES.Q)
        val IPv6 = AndroidAsyncDns(AsyncDns.DnsClass.IPV6)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    internal val resolver: DnsResolver = DnsResolver.getInstance()

    /**
     * Each instance has its own thread, so that instance's results are delivered one at a time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun query(hostname: String, callback: AsyncDns.Callback) {
        try {
            resolver.query(
                network,
                hostname,
                dnsClass.type,
                DnsResolver.FLAG_EMPTY,
                executor,
                null,
                object : DnsResolver.Callback<List<InetAddress>> {
                    // rCode is not checked, so any address list, even an empty one, goes to
                    // onResponse.
                    override fun onAnswer(answer: List<InetAddress>, rCode: Int) {
                        callback.onResponse(hostname, answer)
                    }
                    override fun onError(error: DnsResolver.DnsException) {
                        callback.onFailure(hostname, UnknownHostException(error.message).apply { initCause(error) })
                    }
                }
            )
        } catch (e: Exception) {
            // Catches failures thrown while starting the query and reports them the same way as
            // resolver errors.
            callback.onFailure(hostname, UnknownHostException(e.message).apply { initCause(e) })
        }
    }
}
