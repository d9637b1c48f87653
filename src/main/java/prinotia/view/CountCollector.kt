package prinotia.view

import androidx.compose.runtime.State
import cards.lists.ListScroller
import kotlinx.coroutines.flow.FlowCollector

/**
 * Scrolls to the top of the list on every emitted value.
 */
internal class CountCollector(
    private val prinoTiaView: PrinoTiaView,
    private val state: State<ListScroller>
) : FlowCollector<Int> {
  /**
   * The emitted count is ignored; every emission jumps to item zero, animated only when the
   * configuration asks.
   */
  override suspend fun emit(value: Int) {
    if (prinoTiaView.configuration.useSmoothScroll) {
      state.value.animateScrollToItem(0)
    } else {
      state.value.scrollToItem(0)
    }
  }
}
