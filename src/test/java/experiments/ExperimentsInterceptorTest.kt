/*
 * Builds an OkHttpClient with ExperimentsInterceptor ahead of a second interceptor that records
 * the request and answers 200 itself, so no network is reached. The recorded request shows which
 * header the interceptor added for the token a stub repository hands out.
 */
package experiments

import app.experiments.ExperimentsRepository
import com.evtetec.experiments.api.model.Experiments
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The experiments header that the app's API client adds to each request (ExperimentsInterceptor). */
class ExperimentsInterceptorTest {

    /** The experiments header of a request sent while the user's experiments token is [token]. */
    private fun header(token: String): String? {
        // Set by the answering interceptor, which runs after ExperimentsInterceptor and so sees
        // the request with any header already added.
        var sent: Request? = null
        val experiments = object : ExperimentsRepository {
            override fun experiments() = Single.just(Experiments().also { it.token = token })
        }
        OkHttpClient.Builder()
            .addInterceptor(ExperimentsInterceptor(experiments, "X-Experiments-Token"))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()
            .newCall(Request.Builder().url("http://127.0.0.1/feed").build())
            .execute()
            .close()
        return sent!!.header("X-Experiments-Token")
    }

    @Test
    fun theTokenGoesOutAsAHeaderAndABlankOneSendsNone() {
        assertEquals("exp-42", header("exp-42"))
        // A token that is only a space counts as blank, so no header goes out at all.
        assertNull(header(" "))
    }
}
