/*
 * Tracks the scroll direction, the scroll-in-progress flag and the current ListScroller of a lazy
 * list, and hands the flag and the scroller to code outside composition. InitializeState has to be
 * called from composition with the list's ListScroller. It works out the direction by comparing
 * the first visible item index and offset with the values it saw last, and pushes results into
 * atomic references and a BehaviorSubject through LaunchedEffects. Until that happens,
 * isScrollInProgress replays false and getCurrentStateValue returns null.
 */
package cards.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference
import visibility.ScrollDirection

class DefaultLazyContainerScrollStateProvider : ScrollStateSource {
  private val scrollDirection: AtomicReference<ScrollDirection> = AtomicReference(ScrollDirection.DOWN)
  private val scrollInProgressSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  private val currentState: AtomicReference<ListScroller?> = AtomicReference(null)

  @Composable
  fun InitializeState(state: ListScroller) {
    // Read the current scroll state
    val lastFirstVisibleItemIndex = remember(state) {
      ValueHolder(state.firstVisibleItemIndex)
    }

    val lastFirstVisibleItemScrollOffset = remember(state) {
      ValueHolder(state.firstVisibleItemScrollOffset)
    }

    val scrollDirectionState = remember(state) {
      derivedStateOf {
        val currentIndex = state.firstVisibleItemIndex
        val currentOffset = state.firstVisibleItemScrollOffset

        // A change in index decides the direction; the offset is compared only within the same
        // item. For example, index 5→3 gives up, and index 5 with offset 40→10 gives up too. Equal
        // values give false, which means DOWN.
        val isScrollingUp = if (lastFirstVisibleItemIndex.value != currentIndex) {
          lastFirstVisibleItemIndex.value > currentIndex
        } else {
          lastFirstVisibleItemScrollOffset.value > currentOffset
        }

        // The holders are overwritten during derivation, so the next recomputation compares
        // against this read and not the first one.
        lastFirstVisibleItemIndex.value = currentIndex
        lastFirstVisibleItemScrollOffset.value = currentOffset

        isScrollingUp
      }
    }

    // Keyed on the boolean, so the reference is written only when the direction flips.
    LaunchedEffect(scrollDirectionState.value) {
      scrollDirection.set(
          if (scrollDirectionState.value) ScrollDirection.UP else ScrollDirection.DOWN)
    }

    val scrollInProgress = state.isScrollInProgress
    LaunchedEffect(scrollInProgress) {
      scrollInProgressSubject.onNext(state.isScrollInProgress)
    }

    // The scroller is stored only after composition, so callers see null before the first effect
    // runs.
    LaunchedEffect(state) {
      currentState.set(state)
    }
  }

  override fun isScrollInProgress(): Observable<Boolean> {
    return scrollInProgressSubject.hide()
  }

  override fun getCurrentStateValue(): ListScroller? {
    return currentState.get()
  }
}
