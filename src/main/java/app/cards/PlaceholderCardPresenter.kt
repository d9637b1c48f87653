/*
 * Animates a loading placeholder card. Bind styles the card's icon, title and footer as grey
 * blocks, then drives their alpha with a TimeAnimator through a repeating fade-in and fade-out.
 * Each card's phase is shifted by the position stored in its PlaceholderPosition reference, so
 * neighbouring placeholders pulse in sequence. The animator stops when the view detaches from the
 * window, or at once if the view is not attached when bound.
 */
package app.cards

import android.animation.TimeAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.cards2.ComponentData
import app.cards2.CardHolder as ComponentPresenter
import components.contextReference
import databinding.PlaceholderContainerBinding
import app.ui.binding.CardLayoutBinding
import io.reactivex.Observable
import references.reverseResolve
import res.ListColor
import res.ListDimension

class PlaceholderCardPresenter(
    private val view: View,
) : ComponentPresenter {

    /**
     * Removes itself and cancels the animator on the first detach, so each listener handles only
     * one detach.
     */
    class PlaceholderAttachListener(
        private val view: View,
        private val animator: TimeAnimator,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {}

        override fun onViewDetachedFromWindow(view: View) {
            this.view.removeOnAttachStateChangeListener(this)
            animator.cancel()
        }
    }

    override fun bind(cardData: ComponentData): Observable<*> {
        // Only ImageComponentData is styled and animated; other data gets a stream that never
        // emits.
        if (cardData !is ComponentData.ImageComponentData) {
            return Observable.never<String>()
        }
        val rootView = view
        // Binds from the view passed to the constructor.
        val binding = PlaceholderContainerBinding.bind(rootView).container
        // A missing reference or position gives a delay multiplier of 0, so such a card pulses
        // with no offset.
        val delayMultiplier =
            cardData.contextReference()?.reverseResolve(PlaceholderPosition::class)?.position ?: 0

        binding.applyPlaceholderStyle()

        val animator = TimeAnimator()
        animator.setTimeListener { _, _, _ ->
            val animationDurationFadeIn = 600
            val animationDurationFadeOut = 500

            val animationDurationTotal =
                animationDurationFadeIn + animationDurationFadeOut

            // Each placeholder position is offset by 70 ms.
            val animationTime =
                (AnimationUtils.currentAnimationTimeMillis() - delayMultiplier * 70) %
                    animationDurationTotal

            // One cycle lasts 1100 ms. For position 2 the shift is 140 ms. A phase of 300 gives
            // alpha 300/600 = 0.5, and a phase of 850 gives 1 - 250/500 = 0.5.
            val alpha =
                if (animationTime <= animationDurationFadeIn) {
                    animationTime / animationDurationFadeIn.toFloat()
                } else {
                    1 - ((animationTime - animationDurationFadeIn) / animationDurationFadeOut.toFloat())
                }

            binding.cardIcon.alpha = alpha
            binding.cardTitle.alpha = alpha
            binding.footer.alpha = alpha
        }

        animator.start()
        binding.root.run {
            // A view that is not attached has its animator cancelled at once, so it never pulses
            // and needs no listener.
            if (!isAttachedToWindow) {
                animator.cancel()
            } else {
                addOnAttachStateChangeListener(
                    PlaceholderAttachListener(
                        this,
                        animator,
                    ),
                )
            }
        }

        return Observable.never<String>()
    }

    private fun CardLayoutBinding.applyPlaceholderStyle() {
        // One grey accent colour fills the icon, title and footer backgrounds, and the card view
        // itself is hidden.
        val accent = ContextCompat.getColor(view.context, ListColor.grey_90)

        cardIcon.setBackgroundColor(accent)
        cardTitle.setBackgroundColor(accent)
        footer.setBackgroundColor(accent)
        cardView.visibility = View.GONE

        val constraintSet = ConstraintSet()
        constraintSet.clone(cardLayout)

        // Replace the end constraints of title and footer with percentage widths.
        constraintSet.clear(cardTitle.id, ConstraintSet.END)
        constraintSet.clear(footer.id, ConstraintSet.END)

        // getValue with resolveRefs true follows resource references; the float it yields is used
        // as the fraction of the parent width.
        val titleWidthPercentage =
            TypedValue().apply {
                view.context.resources.getValue(
                    ListDimension.card_placeholder_title_width,
                    this,
                    true,
                )
            }

        val footerWidthPercentage =
            TypedValue().apply {
                view.context.resources.getValue(
                    ListDimension.card_placeholder_subtitle1_width,
                    this,
                    true,
                )
            }

        constraintSet.constrainPercentWidth(
            cardTitle.id,
            titleWidthPercentage.float,
        )

        constraintSet.constrainPercentWidth(
            footer.id,
            footerWidthPercentage.float,
        )

        // The cloned set changes only the title and footer widths before it is applied back to the
        // same layout.
        constraintSet.applyTo(cardLayout)
    }
}
