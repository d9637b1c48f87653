/*
 * Supplies a ScrollListener from FragmentModule.provideSchedulers, which takes no inputs, so only
 * the module is stored.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scroll.ScrollListener;

public final class ViewStateFactory implements Factory {
    public final FragmentModule module;

    public ViewStateFactory(FragmentModule fragmentModule) {
        this.module = fragmentModule;
    }

    public static ViewStateFactory create(FragmentModule fragmentModule) {
        return new ViewStateFactory(fragmentModule);
    }

    /**
     * A null from provideSchedulers raises a NullPointerException; otherwise the module's value is
     * cast to ScrollListener and returned.
     */
    public static ScrollListener provideViewState(FragmentModule fragmentModule) {
        return (ScrollListener) Preconditions.checkNotNullFromProvides(fragmentModule.provideSchedulers());
    }

    @Override
    public ScrollListener get() {
        return provideViewState(this.module);
    }
}
