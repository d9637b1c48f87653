/*
 * Binds a photo card. It pulls the Photo2 item out of the block's content and loads the
 * best-matching image crop. It then fills the title, caption and credit text and labels the photo
 * for accessibility. Finally it returns clicks on the photo mapped to deep-link actions.
 * formatCredit and resolveImageSource are helpers called during binding, and the only state held
 * is the view binding and the deep-link factory.
 */
package app.cards

import android.view.View
import app.card.ui.bindExpandableText
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.AspectRatio
import app.content.ContributorRole
import app.content.bylineLabel
import app.content.Content2
import app.content.Contributor2
import app.content.Image2
import app.content.Photo2
import app.image.loadImage
import app.res.R
import app.ui.binding.PhotoCardBinding
import app.view.clicks.clicks
import app.view.ext.setAccessibilityAction
import app.view.ext.setAccessibilityRole
import app.view.ext.setTextOrHide
import io.reactivex.Maybe
import io.reactivex.Observable

class PhotoCardHolder(
  view: View,
  private val deepLinkFactory: PhotoDeepLinkFactory,
) : CardHolder {

  private val binding = PhotoCardBinding.bind(view)

  override fun bindCard(cardData: ComponentData): Observable<ComponentAction> {
    // Precondition: the block must be a PhotoBlock, or this cast throws. If the content is not an
    // instance wrapping a Photo2, binding stops here and the returned stream emits nothing.
    val photoBlock = cardData.block as ContentBlock.Block.PhotoBlock
    val photo = (photoBlock.content as? Content2.Instance<*>)?.item as? Photo2 ?: return Observable.empty()

    loadPhoto(photo, photoBlock.aspectRatio)

    binding.title.setTextOrHide(photo.title)
    // The caption falls back to the image's alt text, and the same fallback becomes the photo's
    // content description below.
    binding.caption.bindExpandableText(photo.caption ?: photo.image.altText)
    binding.credit.setTextOrHide(formatCredit(photo.metadata.contributors))
    binding.photo.apply {
      contentDescription = photo.caption ?: photo.image.altText
      setAccessibilityRole(context.getString(R.string.image))
      setAccessibilityAction(context.getString(R.string.photo_component_accessibility_label_action))
    }

    // The link is built once per bind. When it is null, clicks still arrive but flatMapMaybe turns
    // each into an empty Maybe, so no action is emitted.
    val deepLink = deepLinkFactory.create(photo)
    return binding.photo
        .clicks()
        .flatMapMaybe<ComponentAction> {
          deepLink?.let {
            Maybe.just(
                ComponentAction(
                    ComponentAction.ActionPayload(uri = deepLink),
                    cardData,
                ))
          } ?: Maybe.empty()
        }
  }

  /**
   * The credit uses the first contributor only. For example, a non-OTHER role with name N and
   * affiliation A gives "<byline label> N, A", and role OTHER with a blank affiliation gives just
   * "N". An empty contributor list returns an empty string.
   */
  private fun formatCredit(contributors: List<Contributor2>): String {
    val first = contributors.firstOrNull() ?: return ""
    val sb = StringBuilder()
    if (first.contribution != ContributorRole.OTHER) {
      sb.append("${first.contribution.bylineLabel()} ")
    }
    sb.append(first.name)
    if (!first.affiliation.isNullOrBlank()) {
      sb.append(", ${first.affiliation ?: ""}")
    }
    return sb.toString()
  }

  private fun resolveImageSource(
      image: Image2,
      desired: AspectRatio,
      fallback: AspectRatio,
  ): Pair<String, AspectRatio> {
    // Tries the desired crop first, then the fallback crop. With neither, it uses the default URL
    // (or an empty string when that is null) paired with the default ratio.
    val crop = image.cropFor(desired) ?: image.cropFor(fallback)
    return if (crop != null) crop.url to crop.aspectRatio else image.defaultUrl.orEmpty() to AspectRatio.Default
  }

  private fun loadPhoto(
      photo: Photo2,
      aspectRatio: AspectRatio,
  ) {
    val (url, loadedAspectRatio) = resolveImageSource(photo.image, aspectRatio, AspectRatio.Default)
    // Only a custom ratio carries placeholder and error drawables
    val customRatio = loadedAspectRatio as? AspectRatio.Crop.Custom
    binding.photo.loadImage(
        url,
        placeholderDrawable = customRatio?.placeholderRes,
        errorDrawable = customRatio?.errorRes,
    )
  }
}
