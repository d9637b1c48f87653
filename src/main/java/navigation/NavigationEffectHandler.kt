/*
 * Turns view side effects into actions: sharing an entity, following a deep link, opening
 * settings, or asking a section to scroll to its top.
 */
package navigation

import app.mvi.EffectHandler
import app.mvi.SideEffect
import com.jakewharton.rxrelay2.PublishRelay
import brivetia.ViewSideEffect
import navigation.NavigationAction
import navigation.SettingsNavigator
import deeplink.DeepLinkFactory
import share.ShareHelper

class NavigationEffectHandler(
    private val shareHelper: ShareHelper,
    private val deepLinkFactory: DeepLinkFactory,
    private val settingsNavigator: SettingsNavigator,
    private val scrollSectionToTopRelay: PublishRelay<in ComponentState>
) : EffectHandler {
    override fun handle(sideEffect: SideEffect) {
        // Effect types other than these four are ignored, and a deep link that yields no action is
        // dropped silently.
        when (sideEffect) {
            is ViewSideEffect.ShareEntityEffect ->
                shareHelper.shareEntity(
                    shareText = sideEffect.share,
                    entityId = sideEffect.contentReference.id,
                    feature = sideEffect.contentReference.type
                )
            is ViewSideEffect.NavigateEffect ->
                deepLinkFactory.createDeepLinkAction(sideEffect.uri)?.invoke()
            is ViewSideEffect.OpenSettingsPageEffect ->
                settingsNavigator.navigate(NavigationAction.Settings())
            is ViewSideEffect.ScrollSectionToTopEffect -> {
                // The relay takes ComponentState or a supertype. The section is named by the
                // effect's layout section id, and only subscribers already listening receive it.
                scrollSectionToTopRelay.accept(ComponentState(sectionName = sideEffect.layoutSectionId))
            }
            else -> {
                // no operations
            }
        }
    }
}
