package viewstate

/**
 * Told each view state that a screen renders.
 */
fun interface ViewStateObserver {
    fun onNext(viewState: Any)
}
