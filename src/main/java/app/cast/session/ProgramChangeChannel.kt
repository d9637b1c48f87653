/*
 * Reads the airingId field of each JSON message from the cast receiver and republishes it on a hot
 * stream; messages that fail to parse are logged and dropped.
 */
package app.cast.session

import android.util.Log
import com.google.android.gms.cast.CastDevice
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.cast.Cast
import org.json.JSONException
import org.json.JSONObject

class ProgramChangeChannel : Cast.MessageReceivedCallback {

    private val airingIds = PublishSubject.create<String>()

    override fun onMessageReceived(device: CastDevice, namespace: String, message: String) {
        message.parseAiringId() ?.also(airingIds::onNext)
    }

    private fun String.parseAiringId() : String? {
        return try {
            // Throws JSONException both for text that is not a JSON object and for a missing or
            // null airingId, so either case yields null.
            JSONObject(this).getString("airingId")
        } catch (e: JSONException) {
            Log.e("ProgramChangeChannel", "Parsing Error: $e", e)
            null
        }
    }

    fun getAiringIds() : Observable<String> = airingIds
}
