package app.advertising

import io.reactivex.Single

/** The device's advertising id: its value, whether the user limits ad tracking, and its kind. */
data class AdId(val id: String, val limitAdTracking: Boolean, val idType: String)

/** Reads the device's advertising id. */
interface AdvertisingIdService {
    fun fetchAdvertisingId(): Single<AdId>
}
