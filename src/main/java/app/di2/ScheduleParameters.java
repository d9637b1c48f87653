/*
 * Exposes an Observable of parameters, obtained through a nested Builder that takes no inputs.
 */
package app.di2;

import io.reactivex.Observable;

public interface ScheduleParameters {
    Observable parameters();

    interface Builder {
        ScheduleParameters build();
    }
}
