package app.api;

import io.reactivex.Single;

public interface ExperimentApi {
    /**
     * No parameters; the emitted type is unchecked because Single is raw.
     */
    Single fetchExperiments();
}
