/*
 * A bottom-sheet dialog that lists the display options passed in its arguments and exposes item
 * clicks and dismissals as Rx streams. When the view is created, it binds the layout, attaches the
 * shared adapter to the RecyclerView, then reads the options from its arguments and submits them
 * as mapped list items. Dismissal is reported from three paths: dismiss(), cancel, and the sheet
 * callback that fires on collapse or hide. Because of this, subscribers can receive more than one
 * event for a single close.
 */
package prinotia

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet.BaseBottomSheetDialogFragment
import app.displayoption.DisplayOption
import app.displayoption.DisplayOptionMapper
import lists.ComponentDiffCallback
import app.feed.component.ComponentState
import app.cards2.ComponentData
import components.ComponentEntry
import app.cards2.ServiceComponent
import adapters.ComponentListAdapter
import adapters.ListItem
import displayoptions.DisplayOptionDetail
import app.core2.SectionSpacingDecoration
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import prinotia.databinding.FragmentPrinoTiaOverflowBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PrinoTiaOverflowDialog : BaseBottomSheetDialogFragment() {
    /**
     * A PublishSubject delivers only events emitted after subscription, so listeners must
     * subscribe before the dialog closes.
     */
    private val dismissSubject: PublishSubject<ComponentState> = PublishSubject.create()
    /**
     * One adapter lives for the whole fragment instance. It backs the RecyclerView, is passed into
     * each mapped item, and its actions feed itemClicks.
     */
    private val adapter: ComponentListAdapter = ComponentListAdapter(
        initialListSize = 1,
        nonRecyclableLayouts = emptySet(),
        diffCallback = ComponentDiffCallback()
    )
    /**
     * Both streams are wrapped with hide(), so subscribers cannot reach the underlying subject or
     * the adapter stream.
     */
    val itemClicks: Observable<*>
        get() = adapter.actions().hide()

    val dismissEvents: Observable<ComponentState>
        get() = dismissSubject.hide()

    override val bottomSheetWidth: Int
        get() = R.dimen.bottom_sheet_width

    override fun getTheme(): Int = R.style.ThemeOverlay_PrinoTiaOverflow

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog =
        createBottomSheetDialog(savedInstanceState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_component_feed_overflow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentPrinoTiaOverflowBinding
            .bind(view)
            .apply {
                title.text = context?.resources?.getString(R.string.display_options)
                setupRecyclerView()
            }

        // This runs after setupRecyclerView, so the adapter is already attached when the list is
        // submitted.
        loadDisplayOptions()
    }

    fun submitDisplayOptions(displayOptionItems: List<DisplayOption>) {
        // Every option shares the same service component detail from DisplayOptionMapper.
        val items = mapToItems(displayOptionItems, DisplayOptionMapper.displayOptionComponentDetail())
        adapter.submitList(items)
    }

    fun mapToItems(
        displayOptionItems: List<DisplayOption>,
        displayOptionComponentDetail: ServiceComponent
    ): List<ListItem> = displayOptionItems.map {
        // Each option becomes a Standard component entry around a DisplayOptionDetail, and the
        // shared adapter is passed to every item.
        DisplayOptionMapper.toItem(
            ComponentEntry(ComponentData.Standard(DisplayOptionDetail(it)), displayOptionComponentDetail),
            adapter
        )
    }

    /**
     * Programmatic dismiss, cancel and the sheet callback each emit independently, so one close
     * can produce several events.
     */
    override fun dismiss() {
        super.dismiss()
        emitDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        emitDismiss()
    }

    private fun createBottomSheetDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The peek height comes from a dimension resource, and the true flag animates the change.
        bottomSheetDialog.behavior.setPeekHeight(
            bottomSheetDialog.context.resources.getDimensionPixelSize(
                R.dimen.overflow_peek_height
            ),
            true
        )
        // The sheet callback is registered in the show listener, once the dialog's content and its
        // Material sheet container are in place.
        bottomSheetDialog.setOnShowListener { dialog ->
            setupBottomSheet(bottomSheetDialog, this, dialog)
        }
        return bottomSheetDialog
    }

    private fun setupBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        fragment: PrinoTiaOverflowDialog,
        dialog: DialogInterface
    ) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
        // If the Material container id is not found, no callback is attached, and collapsing or
        // hiding the sheet emits nothing.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                .addBottomSheetCallback(OverflowSheetCallback(fragment))
        }
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter changes will not resize it. Each item gets a
     * bottom offset from the dp_8 dimension, and items stack vertically.
     */
    fun FragmentPrinoTiaOverflowBinding.setupRecyclerView() {
        recyclerView.adapter = this@PrinoTiaOverflowDialog.adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            SectionSpacingDecoration(
                bottomOffset = recyclerView.resources.getDimension(R.dimen.dp_8).toInt()
            )
        )
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }

    fun emitDismiss() {
        // ComponentState.Empty2 is the only payload, so subscribers learn that the dialog closed
        // but not how.
        dismissSubject.onNext(ComponentState.Empty2)
    }

    fun loadDisplayOptions() {
        val displayOptionList =
            arguments?.let {
                // This takes the same typed and deprecated SDK split as the other parcelable
                // reads.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableArrayList(
                        "ARGUMENT_DISPLAY_OPTIONS",
                        DisplayOption::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayList<DisplayOption>("ARGUMENT_DISPLAY_OPTIONS")
                }
            }

        // Missing arguments or a missing key give null, which becomes an empty list, so the dialog
        // shows no options instead of failing.
        val options = displayOptionList ?: emptyList()

        submitDisplayOptions(options)
    }
}
