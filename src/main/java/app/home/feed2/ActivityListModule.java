/*
 * Asks the component for the list of action handlers built for one activity and returns it as a
 * raw List. If the component returns null, checkNotNullFromProvides throws NullPointerException.
 */
package app.home.feed2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityListModule implements Factory {

    public static List provideActivityList(HomeFeedDependenciesModule component, 
            AppCompatActivity activity) {
        List actionHandlers = component.createBrazeActionHandlers(activity);
        return (List) Preconditions.checkNotNullFromProvides(actionHandlers);
    }
}
