package app.identity

import app.consent.ConsentInfo
import io.reactivex.Observable
import io.reactivex.Single
import app.oneid.OneIdRepository

/**
 * Emits a [ConsentInfo] for each distinct OneId state: built from the consent token when the
 * profile's `d()` flag is set, otherwise from the profile's `f()` value with the "DeviceId" source.
 */
fun observeOneIdState(
    oneIdRepository: OneIdRepository
): Observable<ConsentInfo> = oneIdRepository
    .state()
    .distinctUntilChanged()
    .flatMapSingle { oneIdState ->
        if (oneIdState.c().d()) {
            // An error from this Single reaches flatMapSingle and terminates the whole stream, not
            // just this emission.
            oneIdRepository.d()
                .map {
                    ConsentInfo(
                        consentId = it.a(),
                        consentSource = it.b(),
                        consentModel = it.c()
                    )
                }
        } else {
            // No token lookup happens on this path, so no consent model is available and it stays
            // null.
            Single.just(
                ConsentInfo(
                    consentId = oneIdState.c().f(),
                    consentSource = "DeviceId",
                    consentModel = null
                )
            )
        }
    }
    .distinctUntilChanged()
