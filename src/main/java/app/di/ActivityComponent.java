/*
 * Declares the activity-scoped graph, which exposes the shared component and two ad slot filters;
 * its factory builds it from the activity, a Guava Optional bundle and the ad test settings.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Optional;

import app.config3.AdsTestSettings;
import app.personalization.AdSlotFilterPredicate;
import app.shared.SharedComponent;

public interface ActivityComponent {

    SharedComponent sharedComponent();

    interface ActivityComponentFactory {
        /**
         * All three arguments are required to create the graph; the bundle is a raw Optional and
         * may be absent.
         */
        ActivityComponent create(AppCompatActivity activity,
                                 Optional bundle,
                                 AdsTestSettings adsTestSettings);

    }

    AdSlotFilterPredicate firstSubcomponent();
    AdSlotFilterPredicate secondSubcomponent();

    /** The ad slot filter that the feeds hand to their dependencies (the second one). */
    default AdSlotFilterPredicate adSlotFilterPredicate() {
        return secondSubcomponent();
    }
}
