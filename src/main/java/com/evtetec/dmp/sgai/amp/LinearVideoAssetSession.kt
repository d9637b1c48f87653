package com.evtetec.dmp.sgai.amp

import io.reactivex.subjects.PublishSubject

/**
 * Instance for linear video asset
 */
abstract class LinearVideoAssetSession : AssetSession() {
    /**
     * Multivariant playlist has been fetched.
     */
    val multiVariantFetched: PublishSubject<LinearVideoAssetSession> = PublishSubject.create()

    /**
     * A variant playlist has been fetched.
     */
    val variantFetched: PublishSubject<LinearVideoAssetSession> = PublishSubject.create()
}
