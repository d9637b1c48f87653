/*
 * Renders a MenuViewState's view options into a RecyclerView through a pinwheel adapter and turns
 * user input into ViewMenuIntent streams. Rendering flattens the option list: a header expands
 * into an optional title row followed by its items, and each entry becomes a PinwheelDataItem with
 * the layout for its kind. The finished list is submitted to the adapter. onViewCreated attaches
 * that same adapter to the recycler. createObservables exposes two streams: adapter taps mapped to
 * ApplyViewOption and dialog cancellations mapped to Close.
 */
package app.viewmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import app.content.ViewOptionItem
import app.core.CoreComponent
import app.events4.SystemEvents
import app.menu.MenuViewState
import app.menuui.R
import app.menuui.databinding.FragmentViewBinding
import app.mvi.ViewState
import app.pinwheel.PinwheelAdapter
import app.pinwheel.PinwheelDataItem
import app.pinwheel.PinwheelItemAdapterV2
import app.sequence.ItemSequenceUtils
import app.viewmenu.data.ViewOption
import io.reactivex.Observable

class ViewMenuComponent(
    private val pinwheelAdapter: PinwheelAdapter,
    private val dialogCancelledRelay: Observable<SystemEvents>,
    savedStateRegistry: SavedStateRegistry,
    exceptionHandler: (Throwable) -> Unit
) : CoreComponent(
    savedStateRegistry,
    "VIEW_MENU-SAVED_STATE-0CBJYP2ART",
    exceptionHandler
) {
    /**
     * getInflater hands this reference to the generated binding's inflate to the base class.
     */
    private val inflater: (layoutInflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> FragmentViewBinding =
        FragmentViewBinding::inflate

    override fun getInflater() = inflater

    private fun RecyclerView.setupRecyclerView() {
        setAdapter(pinwheelAdapter)

        this.setLayoutManager(LinearLayoutManager(context))

        // A vertical divider decoration uses view_item_divider when that drawable resolves; if
        // getDrawable returns null, the decorator keeps its default divider.
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        ContextCompat.getDrawable(this.context, R.drawable.view_item_divider)
            ?.apply {
                itemDecorator.setDrawable(this)
            }

        addItemDecoration(itemDecorator)
    }
    /**
     * Headers use the view_header layout and options use view_item, and the item itself is kept as
     * the row's data.
     */
    val ViewOptionItem.toRow: PinwheelDataItem
        get() = when (this) {
            is ViewOptionItem.Header -> pinwheelAdapter.itemAdapter(R.layout.view_header)
            is ViewOptionItem.Option -> pinwheelAdapter.itemAdapter(R.layout.view_item)
        }.let {
            PinwheelDataItem(this, it as PinwheelItemAdapterV2<ViewOptionItem, ViewOption, *>)
        }

    override fun onViewCreated() {
        super.onViewCreated()
        (binding() as FragmentViewBinding)
            .recyclerView
            .setupRecyclerView()
    }

    /**
     * Casts to MenuViewState, so any other ViewState makes render throw ClassCastException.
     */
    override fun render(viewState: ViewState, bundle: Bundle?) {
        (viewState as MenuViewState).renderState(bundle)
    }

    /**
     * Each tap the adapter emits as a ViewOption becomes an ApplyViewOption intent carrying that
     * option's viewOption().
     */
    private val _ViewOptionTaps
        get() =
            pinwheelAdapter.actions().map {
                it.toApplyAction
            }

    // A header contributes itself only when it has a title, followed by its items
    private val ViewOptionItem.itemSequence: Sequence<ViewOptionItem>
        get() = when (this) {
            is ViewOptionItem.Header ->
                (if (title().isNullOrBlank()) {
                    emptySequence<ViewOptionItem>()
                } else {
                    ItemSequenceUtils.singleItemSequence(this)
                }) + items().asSequence()
            is ViewOptionItem.Option -> ItemSequenceUtils.singleItemSequence(this)
        }

    /**
     * Example: a header titled Sort holding options A and B, followed by option C, gives rows
     * Sort, A, B, C; with a blank title it gives A, B, C. Only one level is flattened, so a header
     * inside items() becomes a single row.
     */
    private val List<ViewOptionItem>.toItems: List<PinwheelDataItem>
        get() = asSequence()
            .flatMap {
                it.itemSequence
            }
            .map {
                it.toRow
            }
            .toList()

    /**
     * bundle is not used; each render hands the adapter the complete rebuilt list of rows.
     */
    fun MenuViewState.renderState(bundle: Bundle?) {
        pinwheelAdapter.submitList(viewOptions.toItems)
    }

    override fun createObservables() = listOf(
        _ViewOptionTaps,
        _DialogCancelEvents
    )

    /**
     * Every cancellation event maps to Close, whatever SystemEvents value arrives.
     */
    private val _DialogCancelEvents: Observable<ViewMenuIntent>
        get() = dialogCancelledRelay.map {
            dialogCancellationIntent()
        }

    private fun dialogCancellationIntent() = ViewMenuIntent.Close

    /**
     * Wraps option.viewOption(), not the ViewOption itself, because ApplyViewOption takes a
     * ViewOptionSource.ViewOption.
     */
    private val ViewOption.toApplyAction: ViewMenuIntent
        get() = ViewMenuIntent.ApplyViewOption(option.viewOption())
}
