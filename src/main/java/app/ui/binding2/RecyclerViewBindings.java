package app.ui.binding2;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

public abstract class RecyclerViewBindings {
  /**
   * Returns a raw Observable, so subscribers see untyped items and must cast them.
   */
  public static final Observable observeScroll(RecyclerView view) {
    return TeamAssemblyEvent.bind(view);
  }
}
