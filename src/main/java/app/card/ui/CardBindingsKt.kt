/*
 * Binds card data onto Android views. It joins detail strings and metadata tags into " • "
 * subtitles and picks icons or drawables for the media, state, exclusivity and title badges. It
 * applies crop aspect ratios before loading images and maps download progress onto a progress
 * indicator. Inline action buttons use two paths that share one InlineActionState.
 * bindInlineAction sets the title and follow icon, clears loading and shows the root.
 * observeInlineAction turns each click into a ComponentAction, shows the spinner, and restores the
 * button when a five-second timer ends.
 */
package app.card.ui

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards2.AspectRatio as CardsAspectRatio
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.MediaBadge
import app.cards2.MediaBadge.Type as MediaBadgeType
import app.cards2.StateBadgeType
import app.content.ActionItem
import app.content.AspectRatio
import app.content.AspectRatio.Crop
import app.content.AspectRatio.Default as AspectRatioDefault
import app.content.AvailabilityBadge2
import app.content.ContentAccessType
import app.content.FacetType
import app.content.Image2
import app.content.MetadataTag2
import gv.DownloadStateResult.DownloadStateValue
import app.image.loadImageUrl
import app.res.R
import app.ui.binding.InlineButtonBinding
import app.ui.binding.InlineButtonContainerBinding
import app.ui.binding.StateBadgeBinding
import app.view.ext.hide
import app.view.ext.setTextOrHide as bindText
import app.view.ext.setVisibleIf as setVisible
import app.view.ext.setVisibleIf as showIf
import app.view.ext.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Percentages from 1 to 99 show the indicator in bindProgress; 0 and 100 hide it.
 */
val DEFAULT_PROGRESS_RANGE = IntRange(1, 99)

/**
 * A tag is kept only when its title has visible text and its category differs from the TOPIC
 * facet's category.
 */
private fun isDisplayableTag(tag: MetadataTag2): Boolean =
    !tag.title.isNullOrBlank() && tag.category != FacetType.TOPIC.category

private fun tagText(tag: MetadataTag2) = tag.title

/**
 * Example: tags titled "Drama", " " and "Sport", none in the topic category, with delimiter " • "
 * give "Drama • Sport". An empty or all-filtered list gives "".
 */
fun joinTagLabels(delimiter: String, tags: List<MetadataTag2>): String =
    tags.asSequence().filter(::isDisplayableTag).map(::tagText).joinToString(delimiter)

/**
 * Blank strings are dropped so the output never has two delimiters in a row or a dangling one.
 */
fun joinStrings(delimiter: String, tags: List<String>): String =
    tags.asSequence().filter { !it.isBlank() }.toList().joinToString(delimiter)

/**
 * Every card formatter uses the " • " delimiter. Subtitles come from plain detail strings, and
 * tags come from metadata tags filtered by joinTagLabels.
 */
fun ContentBlock.Card2.CondensedCard.formatSubtitle(): String =
    joinStrings(" • ", detailTags)
    
fun ContentBlock.Card2.EnhancedCard.formatSubtitle(): String =
    joinStrings(" • ", detailTags)

fun ContentBlock.Card2.EnhancedCard.formatTags(): String =
    joinTagLabels(" • ", metadataTags)
    
fun ContentBlock.Card2.GridCard.formatSubtitle(): String =
    joinStrings(" • ", detailTags)
    
fun ContentBlock.Card2.GridCard.formatTags(): String =
    joinTagLabels(" • ", metadataTags)

/**
 * Both binding types wrap their root, button and progress indicator in InlineActionState so that
 * the same private logic serves each.
 */
fun InlineButtonBinding.bindInlineAction(
   action: ActionItem?
) = InlineActionState(root, button, progressIndicator).bindInlineAction(action)

fun InlineButtonContainerBinding.bindInlineAction(
    action: ActionItem?
) = InlineActionState(root, button, progressIndicator).bindInlineAction(action)

private fun InlineActionState.bindInlineAction(
    action: ActionItem?
) {
    // A null action hides the whole root, so a recycled card shows no stale button.
    if (action == null) {
        root.hide()
    } else {
        inlineButton.apply {
            text = action.title
            bindFollowButton(action)
        }

        // Clearing loading makes the button visible and clickable again and hides the spinner, in
        // case a reused view was left mid-action.
        setInlineLoading(false)
        root.show()
    }
}

private fun MaterialButton.bindFollowButton(action: ActionItem) {
    // Only the two follow states get an icon. Any other state passes resource 0, which clears the
    // icon, and leaves the button unselected.
    val (iconId, isSelected) = when (action.state) {
        "follow-checked" -> R.drawable.icon_check to true
        "follow-add" -> R.drawable.icon_add to false
        else -> 0 to false
    }
    setIconResource(iconId)
    this.isSelected = isSelected
}

fun bindMediaBadge(
    mediaBadge: MediaBadge,
    immersiveBadge: MaterialButton
) = mediaBadge.let {
    // The badge is shown first, so only NONE needs to hide it again; every other type just sets
    // its icon.
    immersiveBadge.show()
    when (mediaBadge.type) {
        MediaBadgeType.VIDEO ->
            immersiveBadge.setIconResource(R.drawable.icon_play)
        MediaBadgeType.IMAGE ->
            immersiveBadge.setIconResource(R.drawable.icon_photo_feed)
        MediaBadgeType.PHOTO ->
            immersiveBadge.setIconResource(R.drawable.icon_camera)
        MediaBadgeType.PHOTO_GALLERY ->
            immersiveBadge.setIconResource(R.drawable.icon_gallery_feed)
        MediaBadgeType.NONE -> {
            immersiveBadge.hide()
        }
    }
}

fun StateBadgeBinding.bindStateBadge(stateBadgeType: StateBadgeType) {
    // Only LIVE shows the badge, with a leading live icon and localized text. Every other type
    // hides the root.
    when (stateBadgeType) {
        StateBadgeType.LIVE -> {
            badge.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_badge, 0, 0, 0)
                text = root.resources.getText(R.string.state_badge_live)
                root.show()
            }
        }
        else -> root.hide()
    }
}

 fun bindExclusiveBadge(
      availabilityBadge: AvailabilityBadge2?,
      subscriberExclusiveBadge: ImageView,
      centered: Boolean = false
  ) =
   when (availabilityBadge?.availabilityBadgeType) {
       ContentAccessType.SUBSCRIPTION_REQUIRING -> {
          subscriberExclusiveBadge.run {
              setImageResource(centered.subscriberExclusiveLabelRes)
              contentDescription =
                  resources.getText(R.string.subscriber_exclusive)
              show()
          }
      }
      ContentAccessType.FAMILY_BUNDLE -> {
          subscriberExclusiveBadge.run {
              setImageResource(centered.premiumExclusiveLabelRes)
              contentDescription =
                  resources.getText(R.string.premium_exclusive)
              show()
          }
      }
      ContentAccessType.TITLE, ContentAccessType.LOCAL_RESOURCE, null -> {
          subscriberExclusiveBadge.hide()
      }
  }

   fun TextView.setMaxLinesForState(isExpanded: Boolean, maxLinesIfExpanded: Int, maxLinesIfCollapsed: Int) {
       maxLines = if (isExpanded) maxLinesIfExpanded else maxLinesIfCollapsed
   }

   /**
    * The receiver is the centered flag: true selects the centered drawable, false the left-aligned
    * one.
    */
   private val Boolean.premiumExclusiveLabelRes
       @DrawableRes
       get() = if (this) {
           R.drawable.premium_exclusive_center
       } else {
           R.drawable.premium_exclusive_left_aligned
       }

   private val Boolean.subscriberExclusiveLabelRes
       @DrawableRes
       get() = if (this) {
           R.drawable.subscriber_exclusive_center
       } else {
           R.drawable.subscriber_exclusive_left_aligned
       }

   fun bindTitleBadge(
      availabilityBadge: AvailabilityBadge2?,
      titleBadge: MaterialTextView
  ) {
      titleBadge.apply {
          // Only the TITLE type puts the badge title into the text view. Any other type, or a null
          // badge, sets the view to GONE.
          if (availabilityBadge?.availabilityBadgeType == ContentAccessType.TITLE) {
              bindText(availabilityBadge.title)
          } else {
              visibility = View.GONE
          }
      }
 }

 /**
  * Default, Unspecified and FIT leave the layout params as they are. Crop needs
  * ConstraintLayout.LayoutParams, otherwise the cast throws. For example, Crop 16 by 9 writes
  * "H,16:9".
  */
 fun View.applyAspectRatio(aspectRatio: AspectRatio) =
     when (aspectRatio) {
         AspectRatioDefault, AspectRatio.Unspecified, AspectRatio.FIT -> {
             // no op
         }
         is Crop -> {
             layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                 dimensionRatio = "${DIMENSION_WIDTH},${aspectRatio.width}:${aspectRatio.height}"
             }
         }
     }

fun ImageView.loadImageWithAspectRatio(
    url: String?,
    aspectRatio: AspectRatio,
    defaultImage: Int = R.drawable.card_fallback_image
) {
    // The ratio is set before the load so the view already has its final shape when the
    // placeholder or image appears.
    applyAspectRatio(aspectRatio)
    loadImageUrl(url, placeholder = defaultImage)
}

fun ImageView.loadImageForDevice(
    image: Image2?,
    deviceAspectRatio: CardsAspectRatio
) {
    // The wide_screen boolean resource chooses the wide or narrow ratio. That one ratio drives
    // both the URL request and the view sizing; a null image gives a null URL and the placeholder.
    val aspectRatio = deviceAspectRatio.run {
        if (resources.getBoolean(R.bool.wide_screen))
            wide
        else
            narrow
    }
    loadImageWithAspectRatio(
        image?.urlFor(aspectRatio = aspectRatio),
        aspectRatio
    )
}

fun BaseProgressIndicator<*>.bindProgress(
    downloadState: DownloadStateValue?,
    range: IntRange = DEFAULT_PROGRESS_RANGE,
    onMaxProgressReached: () -> Unit = {}
) {
    // Only Success updates the bar, and fractions above 1.0 become 0. Example: 0.456 truncates to
    // 45, which is shown. A fraction of 1.0 gives 100, which is hidden by the default range and
    // triggers the callback.
    if (downloadState is DownloadStateValue.Success) {
        val fraction = downloadState.progress.fraction
        val percent = if (fraction <= 1.0) (fraction * 100).toInt() else 0
        showIf(percent in range)
        max = 100
        progress = percent
        contentDescription = "$percent% Progress"
        // The callback runs on every bind that reaches 100, not just the first.
        if (percent >= 100) {
            onMaxProgressReached()
        }
    } else {
        // Upcast so the View extension is used instead of the indicator's own hide()
        (this as View).hide()
    }
}

/**
 * The two binding variants differ only in the binding type. The scheduler parameters let callers
 * substitute their own schedulers for main-thread work and the timer.
 */
fun InlineButtonBinding.observeInlineAction(
   action: ActionItem?,
   cardData: ComponentData,
   mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
   timerScheduler: Scheduler = Schedulers.computation()
): Observable<*> =
    observeInlineAction(
        action,
        cardData,
        InlineActionState(root = root, inlineButton = button, inlineProgressIndicator = progressIndicator),
        mainThreadScheduler,
        timerScheduler
    )

fun InlineButtonContainerBinding.observeInlineAction(
    action: ActionItem?,
    cardData: ComponentData,
    mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
    timerScheduler: Scheduler = Schedulers.computation()
): Observable<*> =
   observeInlineAction(
       action,
       cardData,
       InlineActionState(root = root, inlineButton = button, inlineProgressIndicator = progressIndicator),
       mainThreadScheduler,
       timerScheduler
   )

private fun InlineActionState.resetInlineState() {
    setInlineLoading(false)
}

private fun observeInlineAction(
    action: ActionItem?,
    cardData: ComponentData,
    state: InlineActionState,
    mainScheduler: Scheduler,
    timerScheduler: Scheduler
): Observable<*> =
  if (action == null) Observable.empty<Any>() else {
      state.inlineButton.clicks()
           .switchMap {
              Observable.just(
                  ComponentAction(
                      ComponentAction.ActionPayload(
                          title = action.title,
                          uri = Uri.parse(action.url)
                      ),
                      cardData
                  )
              ).mergeWith(
                  Completable.timer(5, TimeUnit.SECONDS, timerScheduler)
                     .observeOn(mainScheduler)
                     .doOnTerminate { state.resetInlineState() }
              )
           }
           .observeOn(mainScheduler)
           .doOnNext {
              // Only the ComponentAction reaches here, because the timer Completable emits no
              // items. So loading turns on once per click, before the timer resets it.
              state.setInlineLoading(true)
          }
  }

 /**
  * Loading hides the button, makes it unclickable and shows the spinner, which also blocks repeat
  * clicks until reset. Passing false reverses all three.
  */
 private fun InlineActionState.setInlineLoading(isLoading: Boolean) {
     inlineButton.apply {
         isClickable = isLoading.not()
         inlineButton.setVisible(isLoading.not())
         inlineProgressIndicator.setVisible(isLoading)
     }
 }

  /**
   * In a ConstraintLayout dimension ratio, the "H" prefix makes the height the side computed from
   * the width.
   */
  private const val DIMENSION_WIDTH = "H"
