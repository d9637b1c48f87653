/*
 * Presents a block of article components: a header title or a full-width banner, a pinned
 * background, an optional "view more" link, and an inner RecyclerView of the block's components.
 * The constructor wires the inner list once, with a shared view pool, and every bind resets each
 * view state in both branches so a recycled card keeps nothing from earlier data. bind maps the
 * components to list items and submits them. It returns item actions merged with "view more"
 * clicks, and each emitted action also passes the header title to the optional callback.
 */
package feed.cards

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.cards.GroupRecyclerViewStylist
import app.cards2.CardHolder as CardPresenter
import app.cards2.ComponentAction
import app.cards2.ComponentCatalog
import app.cards2.ComponentData
import app.cards2.ComponentItem
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Block
import app.content.GroupCardSection2
import app.factory.ComponentFactory
import app.factory.ComponentListMapper
import app.factory.PinwheelDiffCallback
import app.onboarding.TitleTracker
import app.view.clicks.clicks
import databinding.NewsGroupCardBinding
import design.R
import images.ImageResourceIdProvider
import imaging.load
import io.reactivex.Observable
import kotlin.math.roundToInt
import adapters.ComponentListAdapter as PinwheelAdapter
import adapters.ListItem as PinwheelItem
import views.ensureVisible
import views.hideView
import views.loadImage
import app.view.ext.setTextOrHide
import views.setVisible
import views.showView

/**
 * Card presenter for a group of news components shown in an inner list, with optional
 * breaking news and takeover banners.
 */
internal class NewsGroupCard(
    private val innerViewPool: RecyclerView.RecycledViewPool,
    view: View,
    private val componentCatalog: ComponentCatalog,
    private val groupRecyclerViewStylist: GroupRecyclerViewStylist,
    private val componentToPinwheelItemMapper: ComponentFactory,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val callback: TitleTracker.TitleCallback? = null
) : CardPresenter {

    /**
     * One adapter per card instance, reused across binds; submitList diffs the old and new items
     * with PinwheelDiffCallback.
     */
    private val adapter: PinwheelAdapter = PinwheelAdapter(1, emptySet(), PinwheelDiffCallback())
    private val binding: NewsGroupCardBinding = NewsGroupCardBinding.bind(view)

    init {
        binding.root.ensureVisible()

        binding.innerRecyclerView.apply {
            adapter = this@NewsGroupCard.adapter
            // Without an item animator, resubmitted lists update without change animations.
            itemAnimator = null
            // Nested lists of different cards can reuse item views from this shared pool.
            setRecycledViewPool(innerViewPool)
        }
    }

    override fun bind(cardData: ComponentData): Observable<ComponentAction> {
        val articleBlock = cardData.content as ContentBlock.Block.ArticleBlock

        // Only the first header action is used, and its URL becomes the "view more" target.
        val firstAction = articleBlock.header?.actions?.actions?.firstOrNull()
        val actionUrl = firstAction?.url?.toUri()

        applyPinnedStyle(articleBlock)
        bindCardTitle(articleBlock)
        bindNewsBanner(articleBlock)

        binding.cardTitleDescription.setTextOrHide(articleBlock.header?.secondaryText)
        // This must run after the title and description are bound, because it reads their
        // visibility.
        updateTitleSpacing()

        binding.viewMore.setVisible(actionUrl != null)
        // A null action title leaves the button's existing text in place.
        firstAction?.title?.let { binding.viewMore.text = it }

        bindItems(articleBlock)

        return Observable.merge(
            adapter.actions(),
            binding.viewMore
                .clicks()
                .map { actionUrl?.let { ComponentAction(ComponentAction.ActionPayload(binding.viewMore.text.toString(), it), cardData) } }
        ).map {
            // This runs for every emitted action, from the list or the button, and passes an empty
            // string when the header has no primary text.
            callback?.onTitle(articleBlock.header?.primaryText.orEmpty())
            it
        }
    }

    private fun applyPinnedStyle(articleBlock: Block.ArticleBlock) {
        // The non-pinned defaults are applied explicitly, so a recycled view drops the pinned
        // background and padding.
        var backgroundColor = R.color.transparent
        var padding = 0
        if (articleBlock.isPinned()) {
            backgroundColor = R.color.pinned_background_color
            // getDimension returns pixels as a float, and toInt truncates them.
            padding = binding.root.resources.getDimension(R.dimen.pinned_card_padding).toInt()
        }
        binding.root.apply {
            setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            setPadding(padding, padding, padding, padding)
        }
    }

    private fun bindCardTitle(articleBlock: Block.ArticleBlock) {
        val header = articleBlock.header
        // The header counts as banner styled when its tags include the takeover or breaking news
        // style.
        if (articleBlock.isBannerStyled()) {
            binding.breakingNewsBanner.showView()
            applyWidthMargins(binding.breakingNewsBanner)
            binding.cardTitle.hideView()
            bindBanner(header)
        } else {
            // The title banner, its text and its image are all hidden, so nothing from a previous
            // banner bind stays visible.
            binding.breakingNewsBanner.hideView()
            binding.breakingNewsBannerTitle.hideView()
            binding.takeoverBannerImage.hideView()
            binding.cardTitle.setTextOrHide(header?.primaryText)
        }

        // The icon is shown only when a header icon URL exists and it maps to a local resource id.
        val imageResId = articleBlock.header?.icon?.url?.let { imageResourceIdProvider.getResourceId(it) }
        bindCardIcon(binding, imageResId)
    }

    private fun bindNewsBanner(articleBlock: Block.ArticleBlock) {
        // This uses the same header check as bindCardTitle, so the top banner and the takeover
        // banner always show or hide together.
        if (articleBlock.isBannerStyled()) {
            binding.takeoverBanner.apply {
                showView()
                applyWidthMargins(this)
            }
            applyBannerBackground(articleBlock.footer)
        } else {
            binding.takeoverBanner.hideView()
        }
    }

    private fun bindCardIcon(binding: NewsGroupCardBinding, imageResId: Int?) {
        if (imageResId != null) {
            binding.cardIcon.showView()
            binding.cardIcon.setImageResource(imageResId)
        } else {
            binding.cardIcon.hideView()
        }
    }

    /**
     * Shows the spacing below the title only when the title or its description is visible,
     * so no spacing is left when all texts are empty.
     */
    private fun updateTitleSpacing() {
        binding.apply {
            titleBottomSpace.setVisible(
                cardTitle.visibility == View.VISIBLE ||
                    cardTitleDescription.visibility == View.VISIBLE
            )
        }
    }

    /** Lets the banner span the full screen width by using negative horizontal margins. */
    private fun applyWidthMargins(bannerLayout: View) {
        // For example, a screen 1080 px wide with a percent value of 0.9 gives a banner width of
        // 972 and margins of 54. Setting -54 on both sides stretches the banner 54 px past each
        // edge.
        val screenWidth = bannerLayout.resources.displayMetrics.widthPixels
        val typedValue = TypedValue()
        // The percent dimension is read as a raw float through TypedValue, resolving references.
        bannerLayout.resources.getValue(R.dimen.prism_simple_spacing_width_percent_full, typedValue, true)
        val percentLeftVisible = typedValue.float
        val bannerWidth = screenWidth * percentLeftVisible
        val bannerMarginHorizontal = (screenWidth - bannerWidth) / 2.0

        // The parent must be a ConstraintLayout for this cast, and the existing top and bottom
        // margins are kept.
        val params = bannerLayout.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            -bannerMarginHorizontal.roundToInt(),
            (bannerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            -bannerMarginHorizontal.roundToInt(),
            (bannerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
    }

    private fun GroupCardSection2?.isTakeoverStyle(): Boolean {
        // A null section or null tags count as not takeover.
        val isTakeoverStyle = this?.tags?.contains("style:takeover") == true
        return isTakeoverStyle
    }

    private fun GroupCardSection2?.isBreakingNewsStyle(): Boolean {
        val isBreakingNewsStyle = this?.tags?.contains("style:breakingnews") == true
        return isBreakingNewsStyle
    }

    private fun Block.ArticleBlock.isPinned(): Boolean {
        // Pinned state comes from the block's own tags, not from the header's tags.
        return tags.contains("style:pinned-entry")
    }

    private fun Block.ArticleBlock.isBannerStyled(): Boolean {
        val header = this.header
        return header?.tags?.any { it == "style:takeover" || it == "style:breakingnews" } == true
    }

    private fun bindItems(articleBlock: Block.ArticleBlock) {
        // The list style is applied only on the first bind, while no layout manager is set, so
        // later binds keep the first block's style.
        if (binding.innerRecyclerView.layoutManager == null) {
            groupRecyclerViewStylist.applyStyle(
                recyclerView = binding.innerRecyclerView,
                style = articleBlock.prismContentConfiguration.style
            ) { pos ->
                (adapter.currentList[pos] as PinwheelItem).component as ComponentItem
            }
        }

        // Each component is turned into a list item by the factory, and the adapter serves as the
        // interactor for item actions.
        val items = ComponentListMapper.mapComponents(
            components = articleBlock.components,
            interactor = adapter,
            componentCatalog = componentCatalog,
            mapItem = { componentToPinwheelItemMapper.create(it, adapter) }
        )

        adapter.submitList(items)
    }

    private fun bindBanner(header: GroupCardSection2?) {
        // Breaking news is checked first, so a header with both tags gets the breaking news
        // banner.
        if (header.isBreakingNewsStyle()) {
            bindBreakingNewsBannerText(header)
        } else if (header.isTakeoverStyle()) {
            bindTakeoverBanner(header)
        }
    }

    private fun bindTakeoverBanner(header: GroupCardSection2?) {
        val imageUrl = header?.logo?.url
        binding.breakingNewsBannerTitle.hideView()
        // The takeover banner hides the title text and uses the branded background in its place.
        binding.breakingNewsBanner
            .setBackgroundColor(ContextCompat.getColor(binding.breakingNewsBanner.context, R.color.takeover_branded_background))
        binding.takeoverBannerImage.loadImage(imageUrl) {
            binding.takeoverBannerImage.load(imageUrl)
        }
    }

    private fun bindBreakingNewsBannerText(header: GroupCardSection2?) {
        binding.breakingNewsBannerTitle
            .setTextOrHide(header?.primaryText)
        binding.breakingNewsBanner
            .setBackgroundColor(ContextCompat.getColor(binding.breakingNewsBanner.context, R.color.takeover_breaking_news_background))
        // Breaking news shows text only, so the logo image is hidden.
        binding.takeoverBannerImage.hideView()
    }

    private fun applyBannerBackground(footer: GroupCardSection2?) {
        val bannerLayout = binding.takeoverBanner

        // The footer tags choose the takeover banner's background. With neither tag, the banner
        // keeps whatever color it had before.
        if (footer.isBreakingNewsStyle()) {
            bannerLayout.setBackgroundColor(ContextCompat.getColor(bannerLayout.context, R.color.takeover_breaking_news_background))
        } else if (footer.isTakeoverStyle()) {
            bannerLayout.setBackgroundColor(ContextCompat.getColor(bannerLayout.context, R.color.takeover_branded_background))
        }
    }
}
