/*
 * Builds a catalog Builder holding one registration, which maps ArticleBlock blocks to a
 * ServiceComponent that inflates abc_component_node and creates a NewsGroupCard presenter for each
 * view. registerComponents creates one bottom-spacing item decoration from the Application and
 * shares it with every presenter that component makes. Each presenter gets its own inner Catalog,
 * built from a separate componentCatalogProvider.get() call and an empty Builder. Each also gets
 * its own RecycledViewPool, which both the presenter and its GridLayoutConfiguration receive.
 */
package feed.cards

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards2.ContentBlock
import app.cards2.CardHolder as EndpointKey
import app.cards2.ServiceComponent
import app.cards2.ComponentCatalog as subtitle
import app.cards2.ComponentCatalog.Builder
import app.cards2.ComponentCatalog.Default as Catalog
import app.factory.ComponentFactory
import images.ImageResourceIdProvider
import app.resources.R
import javax.inject.Provider

object ComponentCatalogFactory {

    private fun registerComponents(
        builder: Builder,
        application: Application,
        componentCatalogProvider: Provider<subtitle>,
        componentToPinwheelItemMapper: ComponentFactory,
        imageResourceIdProvider: ImageResourceIdProvider
    ) {
        // One decoration instance is created here and captured by the component, so all presenters
        // from it add the same decoration object.
        val itemDecoration =
            createItemDecoration(context = application)
        val articleCardComponent =
            createComponentCard(
                application = application,
                componentCatalogProvider = componentCatalogProvider,
                componentToPinwheelItemMapper = componentToPinwheelItemMapper,
                itemDecoration = itemDecoration,
                imageResourceIdProvider = imageResourceIdProvider
            )

        builder.register(ContentBlock.Block.ArticleBlock::class.java, articleCardComponent)
    }

    /**
     * Returns the Builder itself rather than a built catalog, so callers can add more
     * registrations before using it.
     */
    fun createComponentCatalog(
        application: Application,
        componentCatalogProvider: Provider<subtitle>,
        componentToPinwheelItemMapper: ComponentFactory,
        imageResourceIdProvider: ImageResourceIdProvider
    ): Builder = Builder().apply {
        registerComponents(
            builder = this,
            application = application,
            componentCatalogProvider = componentCatalogProvider,
            componentToPinwheelItemMapper = componentToPinwheelItemMapper,
            imageResourceIdProvider = imageResourceIdProvider
        )
    }

    fun createItemDecoration(
        context: Context
    ): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            /**
             * Resolved once when the decoration is created, not on each layout pass.
             */
            val bottomSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_16)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With three items, positions 0 and 1 get bottomSpacing and position 2 gets none.
                // A view without an adapter position reports NO_POSITION (-1), which still gets
                // spacing unless itemCount is 0. A null adapter leaves outRect untouched.
                val layoutPosition = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // Every item but the last one gets bottom spacing.
                if (adapter != null && layoutPosition != adapter.itemCount - 1) {
                    outRect.bottom =
                        bottomSpacing
                }
            }
        }
    }

    fun createComponentCard(
        application: Application,
        componentCatalogProvider: Provider<subtitle>,
        componentToPinwheelItemMapper: ComponentFactory,
        itemDecoration: RecyclerView.ItemDecoration = createItemDecoration(application),
        imageResourceIdProvider: ImageResourceIdProvider
    ): ServiceComponent {
        return ServiceComponent(
            R.layout.abc_component_node,
            {
                    view -> createComponentPresenter(
                componentCatalogProvider,
                application,
                itemDecoration,
                componentToPinwheelItemMapper,
                imageResourceIdProvider,
                view
            )
            }
        )
    }

    private fun createComponentPresenter(
        componentCatalogProvider: Provider<subtitle>,
        application: Application,
        itemDecoration: RecyclerView.ItemDecoration,
        componentToPinwheelItemMapper: ComponentFactory,
        imageResourceIdProvider: ImageResourceIdProvider,
        view: View,
    ): EndpointKey {
        // The empty Builder adds no registrations, so this Catalog resolves only through what
        // componentCatalogProvider.get() returns, and get() is called once per presenter.
        val componentCatalog = Catalog(componentCatalogProvider.get(), Builder())
        val sharedRecycledViewPool = RecyclerView.RecycledViewPool()
        val gridLayoutConfiguration = GridLayoutConfiguration(
                recyclerViewPool = sharedRecycledViewPool,
                spanCount = application.resources.getInteger(R.integer.card_group_grid_span),
                itemDecoration = itemDecoration
            )
        // innerViewPool and the stylist's recyclerViewPool are the same object, so the inner list
        // and any RecyclerView the stylist styles share recycled views.
        return NewsGroupCard(
            innerViewPool = sharedRecycledViewPool,
            view = view,
            componentCatalog = componentCatalog,
            groupRecyclerViewStylist = gridLayoutConfiguration,
            componentToPinwheelItemMapper = componentToPinwheelItemMapper,
            imageResourceIdProvider = imageResourceIdProvider
        )
    }
}
