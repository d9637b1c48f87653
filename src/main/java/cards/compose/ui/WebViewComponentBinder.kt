/*
 * Hosts an inflated web layout in Compose and wraps it in a LinkLanguageWebCard that is built once
 * per view. On each update the card is rebound to the component data, and its action stream is
 * forwarded to the handler through one live subscription. Release and reset both dispose that
 * subscription and release the card. Leaving the composition also saves the card's state. The view
 * is clipped to a style-derived corner radius and pins its pinnable container while composed.
 */
package cards.compose.ui

import android.view.LayoutInflater
import android.webkit.WebChromeClient
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import app.cards.LinkLanguageWebCard
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.binding.CondensedCardStyles
import gw.AudioFocusMode
import binding.ComponentBinding
import caption2.IdentityConfigurationModifier
import contentconfig.ContentConfiguration
import courier.Courier
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import privacy.DefaultPrivacyConfiguration
import privacy.PrivacyConfiguration
import style.ComponentStyle
import app.provider.StyleProvider
import webview.R

/**
 * Only actionHandler and courier must be supplied. Every other collaborator except styleOverride
 * is passed straight to each card; styleOverride only sets the corner radius.
 */
class WebViewComponentBinder(
  private val privacyConfiguration: PrivacyConfiguration = DefaultPrivacyConfiguration,
  private val webChromeClient: WebChromeClient? = null,
  private val actionHandler: (Any) -> Unit,
  private val contentConfiguration: ContentConfiguration? = null,
  private val actionSubject: PublishSubject<in AudioFocusMode>? = null,
  private val renderer: ((ContentBlock.Block.WebView2, CondensedCardStyles) -> Unit)? = null,
  private val courier: Courier,
  private val styleOverride: @Composable () -> StyleProvider = { IdentityConfigurationModifier() },
) : ComponentBinding.ComponentBinder {

  @Composable
  override fun bind(componentData: ComponentData) {
    // Remembered so the card made in the factory survives recompositions and stays reachable from
    // update, release and the dispose effect.
    val webViewRef = remember { Ref<LinkLanguageWebCard>() }
    // Update subscribes again only when this is empty (null) or already disposed, so at most one
    // subscription stays live.
    val webViewDisposableRef = remember { Ref<Disposable>() }

    // Falls back to a zero corner radius when the provider keeps the base style; a result that is
    // not a ComponentStyle fails the cast.
    val cornerRadius = (
      styleOverride()
        .modify(
          componentData.block,
          ComponentStyle(Dp(0f))
        ) as ComponentStyle
      ).cornerRadius()

    // Width fills the parent while height wraps the web content; the test tag names the container
    // for UI tests.
    val webViewModifier = Modifier
      .fillMaxWidth()
      .focusable()
      .wrapContentHeight()
      .clip(RoundedCornerShape(cornerRadius))
      .testTag("webViewComposeContainer")

    AndroidView(
      factory = { context ->
        LayoutInflater.from(context).inflate(R.layout.component_inline_webview, null, false).also {
          // The layout is inflated with no parent and not attached, so the view returned through
          // also is the one AndroidView attaches.
          webViewRef.value = LinkLanguageWebCard(
            it,
            privacyConfiguration,
            webChromeClient,
            contentConfiguration,
            actionSubject,
            renderer,
            courier
          )
        }
      },
      modifier = webViewModifier,
      onRelease = {
        webViewDisposableRef.value?.dispose()
        webViewRef.value?.release()
      },
      onReset = {
        webViewDisposableRef.value?.dispose()
        webViewRef.value?.release()
      },
      update = {
        // Each bind hands back the card's one action stream, so a live subscription is kept:
        // disposing it would also drop the card's saved link parameters.
        val actions = webViewRef.value?.bindCard(componentData)
        if (webViewDisposableRef.value?.isDisposed != false) webViewDisposableRef.value = actions?.subscribe {
          // Each emitted action reaches the constructor's handler unchanged.
          actionHandler(it)
        }
      }
    )

    // The effect below is keyed on this container, so if the container changes, the old handle is
    // released before the new one is pinned.
    val pinnableContainer = LocalPinnableContainer.current
    DisposableEffect(pinnableContainer) {
      // Keep the enclosing pinnable container pinned while this view is in the composition.
      val handle = pinnableContainer?.pin()
      onDispose { handle?.release() }
    }

    // Keyed on Unit, so this cleanup is registered once and runs only when the binder leaves the
    // composition.
    DisposableEffect(Unit) {
      // Release the web card, drop its subscription and save its state when leaving the composition.
      onDispose {
        webViewRef.value?.release()
        webViewDisposableRef.value?.dispose()
        webViewRef.value?.saveState()
      }
    }
  }
}
