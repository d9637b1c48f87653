package app.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.children
import androidx.core.view.get
import app.extensions.setVisible
import helpers.LayoutHelper
import app.navigation.R
import app.navigation.databinding.PopupBinding
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import home2.PopupViewState

/**
 * A custom popup window that provides popup above an item in a [BottomNavigationView]
 */
internal class BottomNavigationPopup(
    private val context: Context,
    private val bottomNavigationView: BottomNavigationView,
    private val layoutHelper: LayoutHelper
) : PopupWindow(context) {
    /**
     * Set only by bind(); showAtItem() and updateTailVisibility() read it, so they must not run
     * before bind().
     */
    private lateinit var binding: PopupBinding

    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Binds the provided [PopupViewState] and [ViewGroup] to this popup window
     * and displays the custom popup layout.
     *
     * This function performs several key operations:
     * 1. Inflates the custom popup layout defined in [PopupBinding]
     * 2. Sets the popup content view and configures its appearance
     * 3. Sets the popup text content based on the provided state
     * 4. Configures popup focusability and background
     * 5. Positions the popup above the specified tab item in the bottom navigation
     * 6. Schedules automatic dismissal if a timeout is specified
     *
     * @param popupViewState The view state containing the text to display and tab index
     * @param parent The parent view group used when inflating the popup layout
     */
    fun bind(popupViewState: PopupViewState.Show, parent: ViewGroup) {
        // Each bind inflates a fresh layout and replaces the previous content view; attachToRoot
        // is false because the popup owns the view, not parent.
        binding = PopupBinding.inflate(LayoutInflater.from(context), parent, false)

        contentView = binding.root
        binding.title.text = popupViewState.text
        // A transparent drawable replaces the default popup background, so only the inflated
        // layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true

        showAtItem(popupViewState.tabIndex)
        scheduleDismiss(popupViewState.timeOut)
    }

    /**
     * Positions and displays the popup anchored to a specific tab item in the bottom navigation.
     *
     * This function:
     * 1. Locates the specified tab item view in the bottom navigation menu
     * 2. Calculates the on-screen coordinates of the item
     * 3. Prepares the popup content for measurement
     * 4. Determines the appropriate tail position based on the item's index
     * 5. Computes the horizontal offset and gravity from the tail position
     * 6. Positions the popup vertically above the tab item
     *
     * @param tabIndex The index of the tab item in the bottom navigation menu to which the popup should be anchored
     */
    private fun showAtItem(tabIndex: Int) {
        // Assumes the menu view is the first child; the cast throws otherwise, and an out-of-range
        // tabIndex throws in get().
        val bottomMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val itemView = bottomMenuView.get(tabIndex)

        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        // Measuring with no size limits gives measuredHeight before the popup is shown, which the
        // y position below needs.
        contentView.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED))
        val tailSide = resolveTailSide(tabIndex)

        updateTailVisibility(tailSide)

        val (x, alignment) = computeOffset(
            tailSide = tailSide,
            tabIndex = tabIndex,
            itemWidth = itemView.width,
        )

        // Puts the popup's bottom edge on the item's top, e.g. item top 1800, popup height 200
        // gives y 1600.
        val y = location[1] - contentView.measuredHeight
        showAtLocation(itemView, alignment, x, y)
    }

    /**
     * Calculates the horizontal offset and alignment for positioning the popup.
     *
     * This function determines:
     * 1. The x-coordinate offset for the popup's position
     * 2. The gravity alignment (left, center, or right) based on the tail position
     *
     * The calculation considers:
     * - Total number of items in the bottom navigation
     * - Tab index position
     * - Item width
     * - Tail width and margin
     *
     * @param tabIndex The index of items in bottom navigation.
     * @param itemWidth The width of the anchor tab item in pixels.
     * @return First([Int]) Calculated x-coordinate offset for the popup and Second([Int]) Gravity alignment constant for the popup
     */
    private fun computeOffset(
        tailSide: TailSide,
        tabIndex: Int,
        itemWidth: Int
    ): Pair<Int, Int> {
        val tabCount = bottomNavigationView.menu.children.count()

        // Distance from the popup edge to the tail's centre, e.g. margin 16 plus width 24 / 2
        // gives 28.
        val tailMargin = layoutHelper.getDimensionPixelSize(R.dimen.popup_tail_margin) +
            layoutHelper.getDimensionPixelSize(R.dimen.popup_tail_width) / 2
        return when (tailSide) {
            // Start offset to the item's centre minus tailMargin, e.g. index 1, width 200,
            // tailMargin 28: 200 + 100 - 28 = 272.
            TailSide.LEFT -> tabIndex * itemWidth + itemWidth / 2 - tailMargin to (Gravity.TOP or Gravity.START)
            // Measured from the end edge, e.g. 5 tabs, index 3, width 200, tailMargin 28: 400 -
            // 100 - 28 = 272.
            TailSide.RIGHT -> (tabCount - tabIndex) * itemWidth - itemWidth / 2 - tailMargin to (Gravity.TOP or Gravity.END)
            // With no horizontal gravity the window is centred horizontally, so x is unused.
            TailSide.CENTER -> 0 to Gravity.TOP
        }
    }

    /**
     * Schedules the automatic dismissal of the popup after a specified timeout period.
     *
     * This function checks if a valid timeout is provided. If so,
     * it uses a Handler with the main Looper to schedule the dismissal, which calls [dismiss].
     *
     * @param timeOut The delay in milliseconds after which the popup should be dismissed automatically.
     * Must be greater than `0` to schedule the dismissal.
     */
    private fun scheduleDismiss(timeOut: Long) {
        dismissHandler.removeCallbacks(dismissRunnable)
        // Zero or negative keeps the popup open until it is dismissed some other way.
        if (timeOut > 0) {
            dismissHandler.postDelayed(dismissRunnable, timeOut)
        }
    }

    /**
     * Exactly one tail is visible for any side.
     */
    private fun updateTailVisibility(tailSide: TailSide) {
        binding.popupStartTail.setVisible(tailSide == TailSide.LEFT)
        binding.popupCenterTail.setVisible(tailSide == TailSide.CENTER)
        binding.popupEndTail.setVisible(tailSide == TailSide.RIGHT)
    }


    private fun resolveTailSide(tabIndex: Int): TailSide {
        val totalItems = bottomNavigationView.menu.children.count()
        // With 5 tabs: 0 and 1 LEFT, 2 CENTER, 3 and 4 RIGHT; with 4 tabs: 0 to 2 LEFT, 3 RIGHT.
        val middleIndex = totalItems / 2

        return when {
            tabIndex > middleIndex -> TailSide.RIGHT
            tabIndex == middleIndex && totalItems % 2 != 0 -> TailSide.CENTER
            else -> TailSide.LEFT
        }
    }
}
