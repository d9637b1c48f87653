package cards.lists;

import io.reactivex.Observable;

public interface ScrollStateSource {

    /**
     * Observable rather than Single, so subscribers get every change over time. Dispose the
     * subscription when the observer goes away.
     */
    Observable isScrollInProgress();

    /** The scroller of the list last composed, or null before any list is. */
    ListScroller getCurrentStateValue();
}
