/*
 * View binding for an immersive card: a MaterialCardView root holding spacers, a gradient view, an
 * image and a title logo, text labels, badges, and two nested bindings for an inline button
 * container and a state badge. bind checks the children one at a time in a fixed order and binds
 * each of the two included layouts through its own bind method as soon as that layout's root is
 * found. It throws with the resource name of the first child that is absent. The result exposes
 * every child through a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final  class ImmersiveCardBinding  implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final Space bottomSpace;
    /**
     * Found by id enhanced_immersive_container; the field uses camel case for the snake-case id.
     */
    @NonNull
    public final ConstraintLayout enhancedImmersiveContainer;
    /**
     * Kept as a plain View, so bind applies no widget-type cast to it.
     */
    @NonNull
    public final View gradient;
    @NonNull
    public final ImageView imageTitleLogo;
    @NonNull
    public final MaterialButton immersiveBadge;
    /**
     * Same object as rootView, since bind assigns the cast root to both fields.
     */
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView immersiveDetailTag;
    @NonNull
    public final TextView immersiveHeadlineText;
    @NonNull
    public final ImageView immersiveImageView;
    @NonNull
    public final TextView immersiveLabelText;
    /**
     * Nested binding for the child with id inline, built by InlineButtonContainerBinding.bind,
     * which requires inlineButton and inlineProgressIndicator inside it.
     */
    @NonNull
    public final InlineButtonContainerBinding inlineBinding;
    @NonNull
    public final Space inlineSpace;
    /**
     * Nested binding for the child with id stateBadge; that child's own required views are checked
     * by StateBadgeBinding.bind.
     */
    @NonNull
    public final StateBadgeBinding stateBinding;
    @NonNull
    public final ImageView subscriberExclusiveBadge;

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Takes every view already resolved; it does no lookups or null checks of its own.
     */
    public ImmersiveCardBinding(MaterialCardView rootView, Space bottomSpace, ConstraintLayout enhancedImmersiveContainer, View gradient, ImageView imageTitleLogo, MaterialButton immersiveBadge, MaterialCardView cardView, TextView immersiveDetailTag, TextView immersiveHeadlineText, ImageView immersiveImageView, TextView immersiveLabelText, InlineButtonContainerBinding inlineBinding, Space inlineSpace, StateBadgeBinding stateBinding, ImageView subscriberExclusiveBadge) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.enhancedImmersiveContainer = enhancedImmersiveContainer;
        this.gradient = gradient;
        this.imageTitleLogo = imageTitleLogo;
        this.immersiveBadge = immersiveBadge;
        this.cardView = cardView;
        this.immersiveDetailTag = immersiveDetailTag;
        this.immersiveHeadlineText = immersiveHeadlineText;
        this.immersiveImageView = immersiveImageView;
        this.immersiveLabelText = immersiveLabelText;
        this.inlineBinding = inlineBinding;
        this.inlineSpace = inlineSpace;
        this.stateBinding = stateBinding;
        this.subscriberExclusiveBadge = subscriberExclusiveBadge;
    }

    public static ImmersiveCardBinding bind(View view) {
        // viewId is reassigned before each lookup so that, on failure, it holds the id that
        // returned null; the order is bottomSpace, enhanced_immersive_container, gradient,
        // imageTitleLogo, immersiveBadge, immersiveDetailTag, immersiveHeadlineText,
        // immersiveImageView, immersiveLabelText, inline, inlineSpace, stateBadge,
        // subscriberExclusiveBadge.
        int viewId = R.id.bottomSpace;
        Space bottomSpace = (Space) ViewBindings.findChildViewById(view, viewId);
        if (bottomSpace != null) {
            viewId = R.id.enhanced_immersive_container;
            ConstraintLayout enhancedImmersiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
            if (enhancedImmersiveContainer != null) {
                viewId = R.id.gradient;
                // No cast here, so any view type with this id is accepted.
                View gradient = ViewBindings.findChildViewById(view, viewId);
                if (gradient != null) {
                    viewId = R.id.imageTitleLogo;
                    ImageView imageTitleLogo = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (imageTitleLogo != null) {
                        viewId = R.id.immersiveBadge;
                        MaterialButton immersiveBadge = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                        if (immersiveBadge != null) {
                            // The root is cast only after five children are found, so a root of
                            // the wrong type fails here rather than earlier; the cast value also
                            // becomes the cardView field.
                            MaterialCardView cardView = (MaterialCardView) view;
                            viewId = R.id.immersiveDetailTag;
                            TextView immersiveDetailTag = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (immersiveDetailTag != null) {
                                viewId = R.id.immersiveHeadlineText;
                                TextView immersiveHeadlineText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (immersiveHeadlineText != null) {
                                    viewId = R.id.immersiveImageView;
                                    ImageView immersiveImageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (immersiveImageView != null) {
                                        viewId = R.id.immersiveLabelText;
                                        TextView immersiveLabelText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (immersiveLabelText != null) {
                                            viewId = R.id.inline;
                                            View inline = ViewBindings.findChildViewById(view, viewId);
                                            if (inline != null) {
                                                // Binding the nested layout at once means a view
                                                // missing inside it throws from
                                                // InlineButtonContainerBinding.bind, naming
                                                // inlineButton or inlineProgressIndicator, before
                                                // inlineSpace is checked.
                                                InlineButtonContainerBinding inlineBinding = InlineButtonContainerBinding.bind(inline);
                                                viewId = R.id.inlineSpace;
                                                Space inlineSpace = (Space) ViewBindings.findChildViewById(view, viewId);
                                                if (inlineSpace != null) {
                                                    viewId = R.id.stateBadge;
                                                    View stateBadge = ViewBindings.findChildViewById(view, viewId);
                                                    if (stateBadge != null) {
                                                        // Likewise, any failure inside the state badge
                                                        // binding surfaces before subscriberExclusiveBadge
                                                        // is looked up.
                                                        StateBadgeBinding stateBinding = StateBadgeBinding.bind(stateBadge);
                                                        viewId = R.id.subscriberExclusiveBadge;
                                                        ImageView subscriberExclusiveBadge = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                        if (subscriberExclusiveBadge != null) {
                                                            // Reached only when all thirteen lookups return
                                                            // non-null views.
                                                            return new ImmersiveCardBinding((MaterialCardView) view, bottomSpace, enhancedImmersiveContainer, gradient, imageTitleLogo,
                                                                    immersiveBadge, cardView, immersiveDetailTag, immersiveHeadlineText,
                                                                    immersiveImageView, immersiveLabelText, inlineBinding, inlineSpace,
                                                                    stateBinding, subscriberExclusiveBadge);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // If any view is missing, throw a NullPointerException
        String missingId = view.getResources().getResourceName(viewId);
        // Example: with every child present except stateBadge, viewId is R.id.stateBadge when the
        // chain ends, so the message carries that resource's full name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

}
