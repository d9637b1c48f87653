/*
 * Exposes RxRecyclerView.scrollStateChanges as a raw Observable of scroll-state changes for the
 * given RecyclerView.
 */
package app.ui.binding2;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import io.reactivex.Observable;

public abstract class RecyclerViewBindings {
  public static final Observable scrollStateChanges(RecyclerView view) {
    return RxRecyclerView.scrollStateChanges(view);
  }
}
