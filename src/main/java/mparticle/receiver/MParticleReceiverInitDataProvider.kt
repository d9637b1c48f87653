/*
 * Bundles a context, credentials, an identity, data plan details and a scheduler into one value
 * with generated equality and copy.
 */
package mparticle.receiver

import android.content.Context
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Only ioScheduler has a default, RxJava's shared IO scheduler; every other property must be
 * passed in.
 */
data class MParticleReceiverInitDataProvider(
    val context: Context,
    val apiKey: String,
    val apiSecret: String,
    val fcmSenderId: String,
    val identity: MParticleIdentity,
    val dataPlanId: String,
    val dataPlanVersion: Int,
    val ioScheduler: Scheduler = Schedulers.io(),
)
