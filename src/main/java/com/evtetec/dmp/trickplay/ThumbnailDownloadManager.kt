package com.evtetec.dmp.trickplay

import com.evtetec.dmp.trickplay.bif.BifBitmapManager
import com.evtetec.dmp.trickplay.bif.BifFactory
import com.evtetec.dmp.trickplay.bif.BifSpec
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Downloads a session's BIF files and hands each, once read, to the [bifBitmapManager]. A file
 * that fails is left out; [clear] stops the downloads and drops the thumbnails.
 */
class ThumbnailDownloadManager(
    private val bifBitmapManager: BifBitmapManager,
    private val bifFactory: BifFactory,
) {
    private val downloads = CompositeDisposable()

    fun addAll(specs: Single<List<Single<BifSpec>>>) {
        downloads.add(
            specs.subscribeOn(Schedulers.io())
                .flattenAsFlowable { it }
                .flatMapMaybe { download ->
                    download.map(bifFactory::create).toMaybe()
                        .doOnError { logcat(LogPriority.WARN) { "Thumbnails not loaded: ${it.asLog()}" } }
                        .onErrorComplete()
                }
                .subscribe(bifBitmapManager::add) { logcat(LogPriority.WARN) { "Thumbnails not loaded: ${it.asLog()}" } },
        )
    }

    fun clear() {
        downloads.clear()
        bifBitmapManager.clear()
    }
}
