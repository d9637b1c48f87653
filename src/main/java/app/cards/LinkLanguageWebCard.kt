/*
 * Hosts web content in a card: every bind loads HTML or a URL into a WebView, adding query
 * parameters from a link map that the page can replace through a JavaScript bridge. The link map
 * is saved and restored per content id through the view tree's SavedStateRegistry. After the first
 * page finishes, navigations become component actions on the stream bindCard returns. Disposing
 * that stream clears subscriptions and unregisters the state provider. Touch releases go to an
 * optional subject, and release also wipes all WebStorage data.
 */
package app.cards

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.content.AspectRatio
import app.ui.binding.CondensedCardStyles
import courier.Courier
import app.card.ui.applyAspectRatio
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.CardHolder as EndpointKey
import privacy.PrivacyConfiguration
import gw.AudioFocusMode
import contentconfig.ContentConfiguration
import gw.TeamAssemblyEvent
import i00.RenderProcessClient
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo
import tk.asSource
import uk.appendParams
import uk.handleRenderProcessGone
import app.view.ext.hide
import app.view.ext.show
import app.logging.Logger

class LinkLanguageWebCard(
  private val view: View,
  private val privacyConfiguration: PrivacyConfiguration,
  private val chromeClient: WebChromeClient? = null,
  private val messageParser: ContentConfiguration? = null,
  private val touchEvents: PublishSubject<in AudioFocusMode>? = null,
  private val bindFunction: ((ContentBlock.Block.WebView2, CondensedCardStyles) -> Unit)? = null,
  private val courier: Courier,
) : EndpointKey, SavedStateRegistry.SavedStateProvider {

  private val binding: CondensedCardStyles = CondensedCardStyles.bind(view)

  /**
   * Key under which this card registers with the registry and saves its map; set on every bind.
   */
  private lateinit var contentId: String
  private var savedStateRegistry: SavedStateRegistry? = null

  private val disposables = CompositeDisposable()
  private val eventSubject = PublishSubject.create<ComponentAction>()
  private var linkMap = hashMapOf<String, String>()
  /**
   * Last URL passed to loadUrl, used to skip reloading the same URL on a rebind; empty means
   * nothing has been loaded.
   */
  private var lastUrl = ""

  override fun bindCard(cardData: ComponentData): Observable<*> {
    val webViewBlock = cardData.content as ContentBlock.Block.WebView2
    // When the card is reused for another content id, the old provider is unregistered and the map
    // reset, so the previous content's parameters are neither applied nor saved under the new key.
    if (this::contentId.isInitialized && contentId != webViewBlock.id2) {
      savedStateRegistry?.unregisterSavedStateProvider(contentId)
      savedStateRegistry = null
      linkMap = hashMapOf()
    }
    contentId = webViewBlock.id2
    // Order matters: contentId must be set before restoreState registers under it, and the map
    // must be restored before loadContent appends it.
    restoreState()
    bindFunction?.invoke(webViewBlock, binding)
    setupWebView(cardData)
    loadContent(cardData)
    setupTouch()

    // hide() keeps callers from casting back to the subject and pushing events into it.
    return eventSubject.hide().asSource().doOnDispose { disposeState() }
  }

  override fun release() {
    lastUrl = ""
    disposables.clear()
    // The safe call skips reading contentId while nothing is registered, which also avoids
    // touching the uninitialized lateinit when release comes before any bind.
    savedStateRegistry?.unregisterSavedStateProvider(contentId)
    savedStateRegistry = null
    // Clears JavaScript storage for every WebView in the app, not only this card's.
    WebStorage.getInstance().deleteAllData()
    super.release()
  }

  /**
   * Unlike release, this keeps lastUrl, the link map and web storage.
   */
  private fun disposeState() {
    disposables.clear()
    savedStateRegistry?.unregisterSavedStateProvider(contentId)
    savedStateRegistry = null
  }

  private fun appendLinkParams(url: String): String {
    // An empty map returns the URL unchanged; otherwise appendParams gets the parsed URI and the
    // whole map.
    return if (linkMap.isNotEmpty()) {
      val uri = Uri.parse(url).buildUpon().build()
      appendParams(uri, linkMap).toString()
    } else {
      url
    }
  }

  private fun applyDarkMode(webView: WebSettings, darkMode: Boolean) {
    // Uses algorithmic darkening only from Android Q when the WebView supports it, otherwise tries
    // FORCE_DARK. If neither feature exists, the settings are left as they are.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
      WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)
    ) {
      // Preferred mechanism where algorithmic darkening is supported
      // From Android 13 the framework's own settings take it; the compat call needs the WebView's.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) webView.isAlgorithmicDarkeningAllowed = darkMode else WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView, darkMode)
    } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
      // Deprecated fallback for WebViews without algorithmic darkening
      WebSettingsCompat.setForceDark(
        webView,
        when (darkMode) {
          true -> WebSettingsCompat.FORCE_DARK_ON
          false -> WebSettingsCompat.FORCE_DARK_OFF
        }
      )
    }
  }

  private fun loadContent(cardData: ComponentData) {
    val content = (cardData.content as ContentBlock.Block.WebView2).content2
    when (content) {
      is ContentBlock.Block.WebView2.Content.HtmlContent -> {
        // HTML is reloaded on every bind, since only URL content is guarded by lastUrl; the map's
        // parameters go onto the base URL.
        binding.webView.loadDataWithBaseURL(
          appendLinkParams(content.baseUrl),
          content.html,
          "text/html",
          "UTF-8",
          null)
      }
      is ContentBlock.Block.WebView2.Content.UrlContent -> {
        val newUrl = appendLinkParams(content.url)
        // For example, binding the same URL twice with an unchanged map loads it once, while a
        // changed map yields a different newUrl and reloads.
        if (lastUrl != newUrl) {
          lastUrl = newUrl
          binding.webView.loadUrl(newUrl)
        }
      }
    }
  }

  private fun restoreState() {
    // Registers only while not registered. Registering the same key twice with a SavedStateRegistry
    // throws.
    if (savedStateRegistry == null) {
      // If no owner is found in the view tree, the registry stays null, the current map is kept
      // and the next bind tries again.
      this.savedStateRegistry = view.findViewTreeSavedStateRegistryOwner()?.savedStateRegistry
      savedStateRegistry?.registerSavedStateProvider(contentId, this)
      // Restored state can be consumed only once. Anything that is not a HashMap keeps the current
      // map.
      linkMap = savedStateRegistry?.consumeRestoredStateForKey(contentId)?.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          getSerializable(contentId, HashMap::class.java)
        } else {
          @Suppress("DEPRECATION")
          getSerializable(contentId)
        }
      } as? HashMap<String, String> ?: linkMap
    }
  }

  private fun applyNightMode(webView: WebSettings) {
    // Only UI_MODE_NIGHT_YES counts as dark, so an undefined night mode is treated as light.
    val mode = binding.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    applyDarkMode(webView, mode == Configuration.UI_MODE_NIGHT_YES)
  }

  private fun setupWebView(cardData: ComponentData) {
    val webView = binding.webView
    val webSettings = webView.settings
    webView.applyAspectRatio(AspectRatio.Default)

    if (chromeClient != null) {
      setChromeClient(webView)
    }

    setWebClient(webView, cardData)
    webSettings.javaScriptEnabled = true
    webSettings.allowContentAccess = false
    webSettings.allowFileAccess = false
    // Javascript <-> Android communication
    webView.addJavascriptInterface(this, "linklanguage")
    applyNightMode(webSettings)
    // The render process client is installed only where the WebView supports the feature.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE))
      WebViewCompat.setWebViewRenderProcessClient(binding.webView, RenderProcessClient(courier))
    webSettings.domStorageEnabled = true
  }

  private fun setChromeClient(webView: WebView) {
    webView.webChromeClient = chromeClient
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setWebClient(webView: WebView, cardData: ComponentData) {
    webView.webViewClient = object : WebViewClient() {
      // Stays false until the first onPageFinished, so navigations before then load inside the
      // WebView. It is never reset, but every bind installs a new client with a fresh flag.
      private var pageLoaded = false

      // Subscribes for one privacy script and runs it in the page. The subscription is added to
      // disposables, so clearing them cancels a script that is still pending.
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (view == null) {
          return
        }
        // Evaluate the privacy configuration script on each page start
        privacyConfiguration.scripts()
          .take(1)
          .firstElement()
          .subscribe { view.evaluateJavascript(it, null) }
          .addTo(disposables)
      }

      override fun onPageFinished(view: WebView, url: String?) {
        binding.progressBar.hide()
        view.setBackgroundColor(Color.TRANSPARENT)
        view.show()
        pageLoaded = true
      }

      override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail
      ): Boolean {
        // The returned boolean tells the WebView whether the lost renderer was handled; false lets
        // the system terminate the app.
        return view.handleRenderProcessGone(detail, courier)
      }

      override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val nextUrl = request.url.toString()
        // Returning true cancels the WebView's own navigation and hands the URL to subscribers as
        // a ComponentAction; false lets the WebView load it.
        return if (pageLoaded && nextUrl.isNotBlank()) {
          eventSubject.onNext(ComponentAction(Uri.parse(nextUrl), cardData))
          return true
        } else {
          false
        }
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupTouch() {
    // Returning false leaves the event to the WebView, so scrolling and taps still work; only
    // ACTION_UP is reported.
    binding.webView.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) {
        touchEvents?.onNext(AudioFocusMode.Event)
      }
      false
    }
  }

  /**
   * Called by the registry when saving; stores the map under the content id, the same key
   * restoreState reads.
   */
  override fun saveState(): Bundle {
    val outState = Bundle()
    if (this::contentId.isInitialized) {
      outState.putSerializable(contentId, linkMap)
    }
    return outState
  }

  @JavascriptInterface
  fun sendJSONMessage(message: String) {
    Logger.current().debug("LinkLanguageCallbacks: $message")
    // A missing parser or any message other than BelowThresholdState leaves the map unchanged.
    messageParser?.parse(message)?.run {
      when (this) {
        is TeamAssemblyEvent.BelowThresholdState -> {
          val newLinkMap = this.linkMap
          view.post { updateLinkMap(newLinkMap) }
        }
      }
    }
  }

  private fun updateLinkMap(newLinkMap: HashMap<String, String>?) {
    if (newLinkMap != null) {
      linkMap = newLinkMap
      // Only the stored lastUrl is rewritten; nothing is reloaded here, and the new map takes
      // effect on the next loadContent.
      lastUrl = appendLinkParams(lastUrl)
    }
  }
}
