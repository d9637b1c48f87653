package app.inappmessage

import android.os.Bundle
import app.services.BillingClient
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import io.reactivex.Scheduler

/**
 * Listens to the actions of Braze's HTML in-app messages. A message can sell a subscription, so
 * after each custom event it fires and after it is closed the purchases are read again (on
 * [scheduler]); the actions themselves still get Braze's default handling.
 */
class CustomHtmlActionListener(
    private val billingClient: BillingClient,
    private val scheduler: Scheduler,
) : IHtmlInAppMessageActionListener {

    override fun onCustomEventFired(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
        refreshPurchases()
        return false
    }

    override fun onCloseClicked(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle) {
        refreshPurchases()
    }

    private fun refreshPurchases() {
        // A failed refresh leaves the purchases as they were.
        billingClient.refresh()
            .subscribeOn(scheduler)
            .onErrorComplete()
            .subscribe()
    }
}
