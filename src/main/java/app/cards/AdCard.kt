/*
 * Binds an ad slot card by turning its content into a request, fetching a binder from the source
 * and binding it into the card's container; an error in that chain hides the container.
 * Subscriptions are collected in one composite, so release cancels them. Disposing the bind stream
 * releases the binder.
 */
package app.cards

import android.view.View
import app.ui.binding.AdCardBinding
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.CardHolder as EndpointKey
import eg.AdBinder
import eg.AdBinderMapper
import eg.AdBinderSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import tk.asSource
import tk.handleErrors
import app.view.ext.hide
import app.cards.AdRequestMapper.toAdRequest

class AdCard(
  view: View,
  private val adBinderSource: AdBinderSource
) : EndpointKey {
  private val disposables = CompositeDisposable()

  private val binding: AdCardBinding =
    AdCardBinding.bind(view)

  override fun release() {
    disposables.clear()
  }

  override fun bindCard(cardData: ComponentData): Observable<*> {
    // Throws ClassCastException if the content is not an AdSlot. Because of ignoreElements, the
    // returned stream emits no items, and subscribers only see it end.
    return adBinderSource.getAdBinder(
      adRequest = (cardData.content as ContentBlock.Block.AdSlot).toAdRequest()
    )
      .map(AdBinderMapper())
      .flatMapObservable { adBinder -> adBinder.bindAdBinder() }
      .doOnError { hideAdSlot() }
      .handleErrors()
      .ignoreElements()
      .toObservable<Any>()
      .doOnSubscribe { disposables.add(it) }
  }

  private fun AdBinder.bindAdBinder() =
    bind(binding.adSlotContainer)
      .asSource()
      .doOnDispose { releaseBinder() }

  private fun AdBinder.releaseBinder() {
    release()
  }

  private fun hideAdSlot() {
    binding.adSlotContainer.hide()
  }
}
