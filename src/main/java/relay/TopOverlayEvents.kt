package relay

import io.reactivex.Observable
import overlay.TopOverlayCommand

/**
 * The commands a feed's host sends about the component drawn over the top of the feed's list.
 */
typealias TopOverlayEvents = Observable<TopOverlayCommand>
