/*
 * Shows a bottom sheet of sort options and marks the one currently selected. It reports the user's
 * choice as a stream of SortAction values. onViewCreated reads the title resource, the selected
 * item and the item list from the arguments that EntitySortSheetFactory writes, and calls
 * addSortItem once per entry. Tapping a row emits ApplySort and dismisses the sheet, onDismiss
 * emits ClearSort, and getSelectionEvents merges the two streams. Rounded top corners are applied
 * when the dialog is shown.
 */
package app.content.action

import helpers.StringHelper
import app.resources2.EntityResources
import app.resources2.SheetStyles
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import databinding.EntitySortSheetBinding
import entity.EntitySortItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.bottomsheet.BaseBottomSheetDialogFragment
import sortview.SortItemViewBuilder

class EntitySortSheet : BaseBottomSheetDialogFragment() {

    /**
     * Only row clicks push into this subject. A PublishSubject replays nothing, so callers must
     * subscribe before the user taps or they miss the choice.
     */
    private val selectionSubject = PublishSubject.create<SortAction>()
    /**
     * onDismiss sends ClearSort here on every dismissal, including one caused by a selection.
     * Subscribers therefore see ApplySort followed by ClearSort.
     */
    private val dismissSubject = PublishSubject.create<SortAction>()

    /**
     * Set only between onCreateView and onDestroyView; any method that needs views returns early
     * while it is null.
     */
    private var binding: EntitySortSheetBinding? = null

    override val bottomSheetWidth: Int
        get() = EntityResources.entity_bottom_sheet_width

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, SheetStyles.BrowseEntityBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EntitySortSheetBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no binding or arguments nothing is filled in. A missing selected item also leaves
        // the list empty, while a missing item list just adds no rows.
        val binding = binding ?: return
        val arguments = arguments ?: return

        binding.title.text = getString(arguments.getInt(ARGUMENT_FRAGMENT_ENTITY_SORT_TITLE))

        // API 33 added the typed getParcelable overloads, and older versions fall back to the
        // deprecated untyped ones.
        val selectedItem = (if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ARGUMENT_FRAGMENT_ENTITY_SORT_SELECTED_ITEM, EntitySortItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<EntitySortItem>(ARGUMENT_FRAGMENT_ENTITY_SORT_SELECTED_ITEM)
        }) ?: return

        val sortItems = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelableArrayList(ARGUMENT_FRAGMENT_ENTITY_SORT_ITEMS, EntitySortItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelableArrayList<EntitySortItem>(ARGUMENT_FRAGMENT_ENTITY_SORT_ITEMS)
        }
        sortItems
            ?.forEach { sortItem ->
                addSortItem(sortItem, selectedItem)
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissSubject.onNext(SortAction.ClearSort)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener { onSheetShown(dialog, it) }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the destroyed views, and any later addSortItem call then
        // does nothing.
        binding = null
    }

    /**
     * hide() returns a plain Observable, so callers can subscribe but cannot cast it back to a
     * Subject and push events into it.
     */
    fun getSelectionEvents(): Observable<SortAction> {
        return selectionSubject.mergeWith(
            dismissSubject
        ).hide()
    }

    /**
     * Each call builds a fresh SortItemViewBuilder, passes it both the row's item and the selected
     * item, and appends one row to sortList. The click handler keeps this call's sortItem.
     */
    fun addSortItem(sortItem: EntitySortItem, selectedItem: EntitySortItem) {
        val binding = binding ?: return

        val appContext = requireActivity().application
        val sortContentDescription = StringHelper(appContext)
        val sortItemViewBuilder = SortItemViewBuilder(
            sortContentDescription,
            LayoutInflater.from(requireContext()),
            binding.root
        )
        val view = sortItemViewBuilder.createView(sortItem, selectedItem)
        binding.sortList.addView(view)
        view.setOnClickListener { onSortItemClicked(sortItem, view) }
    }

    private fun styleBottomSheet(dialog: BottomSheetDialog) {
        // The run block is skipped when the dialog has no design_bottom_sheet view. Otherwise only
        // the two top corners get the radius from EntityResources.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.run {
            val radius = dialog.context.resources.getDimension(EntityResources.entity_bottom_sheet_corner_radius)
            background = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setTopLeftCorner(0, radius)
                    .setTopRightCorner(0, radius)
                    .build()
            )
        }
    }

    private fun onSheetShown(dialog: BottomSheetDialog, di: DialogInterface) {
        styleBottomSheet(dialog)
    }

    private fun onSortItemClicked(sortItem: EntitySortItem, view: View) {
        // ApplySort is emitted before dismiss(), which is why it reaches subscribers ahead of the
        // ClearSort sent from onDismiss.
        selectionSubject.onNext(SortAction.ApplySort(sortItem))
        dismiss()
    }
}
