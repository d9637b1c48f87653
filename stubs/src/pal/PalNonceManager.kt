// Stand-in for Google's programmatic access library (PAL), an ad service that isn't rebuilt here:
// no nonce can be had, so a video's ad request carries none (AdRequestFactory then sends an empty one).
package pal

import android.content.Context
import app.pal.AdRequestParams
import io.reactivex.Single

class PalNonceManager(private val context: Context) : app.pal.PalNonceManager {
    override fun requestNonce(params: AdRequestParams): Single<String> =
        Single.error(UnsupportedOperationException("No programmatic access nonce can be had"))
}
