package app.ads

import android.view.ViewGroup

/** Plays a stream's ads; the player view hands it the container that ad views are laid into. */
interface AdsManager {
    fun setAdsContainer(container: ViewGroup?)
}
