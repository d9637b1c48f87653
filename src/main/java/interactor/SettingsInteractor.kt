package interactor

import android.net.Uri
import app.config3.DeepLinkContent
import app.config3.NavigationContent
import app.config3.ShareContent
import app.config3.SoftwareLicenseContent
import app.config3.WebLinkContent
import app.content2.ContentItem
import app.mvi.AndroidMviCycleFacade
import app.mvi.EffectHandler
import app.mvi.SideEffect
import app.settings2.SettingsSideEffect
import app.settingsintent.SettingsIntent
import app.share.Share
import courier.Courier
import deeplink.DeepLinkFactory
import navigation.ExternalWebViewNavigator
import navigation.HomeStyleProvider
import navigation.IdentityNavigator
import navigation.NavigationAction
import share.ShareHelper
import ui.license.SoftwareLicensesActivity

/**
 * Carries out what the settings page asks (its side effects): loads the page it was opened on,
 * and opens what a tapped row links to: web pages in the browser, the app's own links through its
 * deep-link handlers, the account's pages through the identity service, the software licences, or
 * the share sheet. A row whose link nothing opens calls [cardErrorCallback].
 */
class SettingsInteractor(
    private val externalWebViewNavigator: ExternalWebViewNavigator,
    private val mviCycleFacade: AndroidMviCycleFacade,
    private val loadPageMviIntentFactory: (String) -> SettingsIntent,
    private val identityNavigator: IdentityNavigator,
    private val softwareLicenseNavigator: HomeStyleProvider,
    private val deepLinkFactory: DeepLinkFactory,
    private val courier: Courier,
    private val shareHelper: ShareHelper,
    private val cardErrorCallback: () -> Unit,
) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        when (sideEffect) {
            is SettingsSideEffect.LoadPage -> mviCycleFacade.dispatchIntent(loadPageMviIntentFactory(sideEffect.pageId))
            is SettingsSideEffect.HandleAction -> open(sideEffect.cardData)
        }
    }

    private fun open(item: ContentItem) {
        when (item) {
            is WebLinkContent -> item.url?.let { externalWebViewNavigator.navigate(NavigationAction.External(it)) } ?: cardErrorCallback()
            is SoftwareLicenseContent -> item.fileName?.let { softwareLicenseNavigator.navigate(SoftwareLicensesActivity.launch(item.activityTitle, it)) } ?: cardErrorCallback()
            is DeepLinkContent -> item.url.let { url ->
                if (url != null && url.startsWith(ACCOUNT_SCHEME)) identityNavigator.navigate(NavigationAction.Account) else openDeepLink(url)
            }
            is NavigationContent -> openDeepLink(item.deepLink)
            is ShareContent -> shareHelper.shareEntity(Share(item.shareUrl), item.id, ShareContent::class.java)
            else -> courier.send(UnhandledSettingsItem(item.id))
        }
    }

    private fun openDeepLink(url: String?) {
        val action = url?.let { deepLinkFactory.createDeepLinkAction(Uri.parse(it)) }
        if (action != null) action() else cardErrorCallback()
    }

    /** A tapped row that opens nothing, for the logs. */
    data class UnhandledSettingsItem(val itemId: String)

    private companion object {
        /** The identity service's pages: account://loginAndRegister, account://manageAccount. */
        const val ACCOUNT_SCHEME = "account://"
    }
}
