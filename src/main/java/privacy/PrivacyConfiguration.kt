package privacy

import io.reactivex.Observable

/**
 * The privacy settings that web content in a card must honour: each emitted script is run in the
 * card's web view when a page starts, so the page sees the user's consent choices.
 */
interface PrivacyConfiguration {
    fun scripts(): Observable<String>
}

/**
 * Used where no privacy manager is wired in: it has no consent choices to hand on, so pages get no
 * script.
 */
object DefaultPrivacyConfiguration : PrivacyConfiguration {
    override fun scripts(): Observable<String> = Observable.empty()
}
